/*
 * First cs1 cycle skill. On server use it plays CS1_1B if the player is a TDE server patch with
 * perfect dodge time left, otherwise CS1_1, and then always calls toNext. It needs strength 5 and
 * dexterity 10 and a max weight of 15. It allows a sword or dagger in the main hand and a sword,
 * dagger or hatchet in the off hand.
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

public class CS1_1Skill extends CS1Skill{
    public CS1_1Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_1.png";
    }
    @Override
    public void uesServerEvent(ServerPlayerPatch playerPatch) {
        super.uesServerEvent(playerPatch);
        // The pattern match fails for patches of any other type, which then fall to the plain
        // CS1_1 branch.
        if(playerPatch instanceof TDEServerPlayerPatch tdeServerPlayerPatch && tdeServerPlayerPatch.getPerfectDodgeTime() > 0){
            playerPatch.playAnimationSynchronized(CS1Animations.CS1_1B,0);
        } else playerPatch.playAnimationSynchronized(CS1Animations.CS1_1,0);
        toNext(playerPatch);
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        // A fresh map is built on each call, so a caller that changes it does not alter later
        // results.
        Map<AbilityType,Float> requirements = new HashMap<>();
        requirements.put(AbilityType.STRENGTH, 5.0f);
        requirements.put(AbilityType.DEXTERITY, 10.0f);
        return requirements;
    }

    @Override
    public float getMaxWeight() {
        return 15;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed() {
        return Set.of(TDEWeaponType.SWORD,TDEWeaponType.DAGGER);
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed() {
        return Set.of(TDEWeaponType.SWORD,TDEWeaponType.DAGGER, TDEWeaponType.HATCHET);
    }
}
