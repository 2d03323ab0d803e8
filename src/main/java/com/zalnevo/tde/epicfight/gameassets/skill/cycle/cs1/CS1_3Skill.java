/*
 * Third cs1 cycle skill, driven by the player's MANA ability value against a threshold of 50. On
 * each tick it calls toNext while mana is below 50. On server use it plays CS1_3 only when mana is
 * at least 50, and it calls toNext in both cases. It needs intelligence 3 and arcane 3 and allows
 * a max weight of 50, and both weapon-set getters return null.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.item.weapon.TDEWeaponType;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class CS1_3Skill extends CS1Skill{
    public CS1_3Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_3.png";
    }

    @Override
    public void tickEvent(PlayerPatch<?> playerPatch) {
        super.tickEvent(playerPatch);
        // This is checked on every tick, so the skill keeps calling toNext while mana stays under
        // 50; for example, mana 49 triggers it and mana 50 does not.
        if(TDEAbilityUtils.getAbility(AbilityType.MANA, playerPatch.getOriginal()) < 50) toNext(playerPatch);
    }

    @Override
    public void uesServerEvent(ServerPlayerPatch playerPatch) {
        super.uesServerEvent(playerPatch);
        // This >= 50 test is the exact complement of the < 50 test in tickEvent, so any mana value
        // that skips the animation here is also one that tickEvent advances past.
        if(TDEAbilityUtils.getAbility(AbilityType.MANA, playerPatch.getOriginal()) >= 50) playerPatch.playAnimationSynchronized(CS1Animations.CS1_3,0);
        // toNext runs even when the animation was not played because mana was too low.
        toNext(playerPatch);
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        Map<AbilityType,Float> requirements = new HashMap<>();
        requirements.put(AbilityType.INTELLIGENCE,3f);
        requirements.put(AbilityType.ARCANE,3f);
        return requirements;
    }

    @Override
    public float getMaxWeight() {
        return 50;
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
