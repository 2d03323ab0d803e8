/*
 * Second cs1 cycle skill. On server use it plays CS1_2B when a TDE server patch still has perfect
 * guard time, otherwise CS1_2, and it calls toNext either way. It asks for strength 8 and stamina
 * 10, allows a max weight of 25 and takes a shield in the off hand, while getMainAllowed returns
 * null.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.item.weapon.TDEWeaponType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class CS1_2Skill extends CS1Skill{
    public CS1_2Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_2.png";
    }

    @Override
    public void uesServerEvent(ServerPlayerPatch playerPatch) {
        super.uesServerEvent(playerPatch);
        // Only this perfect-guard branch picks CS1_2B, which omits the costEnergyEvent that CS1_2
        // carries.
        if(playerPatch instanceof TDEServerPlayerPatch tdeServerPlayerPatch && tdeServerPlayerPatch.getPerfectGuardTime() > 0){
            playerPatch.playAnimationSynchronized(CS1Animations.CS1_2B,0);
        } else playerPatch.playAnimationSynchronized(CS1Animations.CS1_2,0);
        toNext(playerPatch);
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        Map<AbilityType,Float> requirements = new HashMap<>();
        requirements.put(AbilityType.STRENGTH,8f);
        requirements.put(AbilityType.STAMINA,10f);
        return requirements;
    }

    @Override
    public float getMaxWeight() {
        return 25;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed() {
        return null;
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed() {
        // Set.of gives an immutable set, so callers cannot add weapon types to it.
        return Set.of(TDEWeaponType.SHIELD);
    }
}
