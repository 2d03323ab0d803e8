/*
 * Shared callbacks that act on an enemy patch's underlying entity: WONDER_START and GUARD_START
 * each set a 6*50 = 300 tick timer only when that state is not already on, so an active one keeps
 * its remaining ticks, and WONDER_STOP zeroes the wonder timer and clears its flag.
 */
package com.zalnevo.tde.entity.ai.consumer;

import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.enemy.EnemyPatch;

import java.util.function.Consumer;

public class TDEConsumer {
    public static final Consumer<EnemyPatch> WONDER_START = enemyPatch ->{
        if(!enemyPatch.getOriginal().isWonder()) {
            enemyPatch.getOriginal().setWonderTick(6*50);
        }
    };
    public static final Consumer<EnemyPatch> GUARD_START = enemyPatch ->{
        if(!enemyPatch.getOriginal().isGuarding()) {
            enemyPatch.getOriginal().setGuardTick(6*50);
        }
    };
    public static final Consumer<EnemyPatch> WONDER_STOP = enemyPatch ->{
            enemyPatch.getOriginal().setWonderTick(0);
            enemyPatch.getOriginal().setIsWonder(false);
    };
}
