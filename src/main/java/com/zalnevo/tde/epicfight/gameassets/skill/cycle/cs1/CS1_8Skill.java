/*
 * A mana-gated cycle-skill stage with a threshold of 80 mana. Each tick it first runs the parent
 * tick, then skips straight to the next stage if mana is below 80. On a server-side use it plays
 * the CS1_8 animation only when mana reaches 80, and it advances to the next stage in either case.
 * It asks for 5 intelligence and 10 arcane and has a max weight of 50.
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

public class CS1_8Skill extends CS1Skill{

    public CS1_8Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_8.png";
    }

    @Override
    public void tickEvent(PlayerPatch<?> playerPatch) {
        // The parent tick runs first, so whatever CS1Skill does each tick still happens on the
        // tick this stage is skipped.
        super.tickEvent(playerPatch);
        // For example, mana of 79 advances the stage on the next tick without waiting for a use,
        // while mana of exactly 80 keeps the stage waiting.
        if(TDEAbilityUtils.getAbility(AbilityType.MANA,playerPatch.getOriginal())<80){
            this.toNext(playerPatch);
        }
    }

    @Override
    public void uesServerEvent(ServerPlayerPatch playerPatch) {
        super.uesServerEvent(playerPatch);
        // This uses the same threshold of 80 as tickEvent, so mana of 80 plays the animation and
        // 79.9 does not.
        if(TDEAbilityUtils.getAbility(AbilityType.MANA,playerPatch.getOriginal())>=80){
            playerPatch.playAnimationSynchronized(CS1Animations.CS1_8,0);
        }
        // The stage advances whether or not the animation played, so one use always uses up this
        // stage.
        this.toNext(playerPatch);

    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        Map<AbilityType,Float> map = new HashMap<>();
        map.put(AbilityType.INTELLIGENCE,5.0F);
        map.put(AbilityType.ARCANE,10.0F);
        return map;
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
