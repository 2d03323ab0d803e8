/*
 * Placeholder cycle skill that never passes validatePlayer and, once its cooldown runs out,
 * advances CYCLE to the next slot.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle;

import net.minecraft.world.entity.player.Player;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EmptyCycle extends CycleSkill{
    public EmptyCycle(Builder builder) {
        super(builder);
    }

    @Override
    public boolean validatePlayer(Player player) {
        return false;
    }

    @Override
    public void cycleInEvent(PlayerPatch<?> playerPatch) {
        super.cycleInEvent(playerPatch);
        // Entry always leaves a cooldown of 100.
        setCoolDown(playerPatch,100);
    }

    @Override
    public void tickEvent(PlayerPatch<?> playerPatch) {
        super.tickEvent(playerPatch);
        // tickEvent runs only at cooldown 0, so this advances on the first call after the wait.
        if (getCoolDown(playerPatch) <= 0){
            toNext(playerPatch);
        }
    }
}
