/*
 * Sixth cs1 cycle skill, which has no use handler of its own and acts in tickEvent instead. On any
 * tick where the patch is a TDE server patch with perfect guard time left, it triggers a ground
 * split around the player and calls toNext. It needs strength 12 and stamina 8 and allows a max
 * weight of 30, and both weapon-set getters return null.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.item.weapon.TDEWeaponType;
import com.zalnevo.tde.util.TDEAnimationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CS1_6Skill extends CS1Skill{
    public CS1_6Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_6.png";
    }

    @Override
    public void tickEvent(PlayerPatch<?> playerPatch) {
        super.tickEvent(playerPatch);
        // The instanceof test also limits this to server-side player patches, so any other patch
        // types skip it.
        if(playerPatch instanceof TDEServerPlayerPatch tdeServerPlayerPatch && tdeServerPlayerPatch.getPerfectGuardTime() > 0){
            // The split fires on each tick this check passes, since nothing here clears the
            // perfect guard time, and it runs before toNext within the same tick.
            TDEAnimationUtils.groundSplit(tdeServerPlayerPatch,0.0,0.0,0.0,0.0,5.0f,8);
            toNext(tdeServerPlayerPatch);
        }
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        Map<AbilityType,Float> requirements = new HashMap<>();
        requirements.put(AbilityType.STRENGTH, 12.0f);
        requirements.put(AbilityType.STAMINA, 8.0f);
        return requirements;
    }

    @Override
    public float getMaxWeight() {
        return 30;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed() {
        return null;
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed() {
        return null;
    }
}
