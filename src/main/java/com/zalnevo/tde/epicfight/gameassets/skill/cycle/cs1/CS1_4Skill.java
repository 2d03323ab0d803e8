/*
 * A step in the CS1 cycle. On server use it plays CS1Animations.CS1_4 only when the player has at
 * least 50 mana. It calls toNext after every use, and on any tick where mana is below 50.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.util.TDEAbilityUtils;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class CS1_4Skill extends CS1Skill{
    public CS1_4Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_4.png";
    }

    @Override
    public void tickEvent(PlayerPatch<?> playerPatch) {
        super.tickEvent(playerPatch);
        // CS1_4 costs 50 mana, so below that the cycle moves past it, as CS1_3 does.
        if(TDEAbilityUtils.getAbility(AbilityType.MANA, playerPatch.getOriginal()) < 50) toNext(playerPatch);
    }

    @Override
    public void uesServerEvent(ServerPlayerPatch playerPatch) {
        super.uesServerEvent(playerPatch);
        // toNext runs after this check either way, so a use below 50 mana plays nothing and still
        // calls toNext.
        if(TDEAbilityUtils.getAbility(AbilityType.MANA, playerPatch.getOriginal()) >= 50) playerPatch.playAnimationSynchronized(CS1Animations.CS1_4,0);
        toNext(playerPatch);
    }
}
