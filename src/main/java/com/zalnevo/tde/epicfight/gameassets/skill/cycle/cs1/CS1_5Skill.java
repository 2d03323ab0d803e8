/*
 * Fifth cs1 cycle skill. Server use always plays CS1_5 and then calls toNext, with no condition
 * checked here. It requires strength 8 and dexterity 8, a max weight of 20 and a hatchet in the
 * off hand, while the main-hand getter returns null.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.item.weapon.TDEWeaponType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class CS1_5Skill extends CS1Skill{
    public CS1_5Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_5.png";
    }

    @Override
    public void uesServerEvent(ServerPlayerPatch playerPatch) {
        super.uesServerEvent(playerPatch);
        // super.uesServerEvent runs first, so whatever the base class does on use happens before
        // the animation starts.
        playerPatch.playAnimationSynchronized(CS1Animations.CS1_5,0);
        toNext(playerPatch);
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        Map<AbilityType,Float> requirements = new HashMap<>();
        requirements.put(AbilityType.STRENGTH, 8.0f);
        requirements.put(AbilityType.DEXTERITY, 8.0f);
        return requirements;
    }

    @Override
    public float getMaxWeight() {
        return 20;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed() {
        return null;
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed() {
        return Set.of(TDEWeaponType.HATCHET);
    }
}
