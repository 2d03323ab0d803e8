/*
 * Defines one combat behavior table for an enemy patch as a static builder with five behavior
 * series. The first series starts WONDER_START and the second starts GUARD_START only within a
 * distance band of 1.0 to 8.0. The other three each play one attack animation (ATK_1, ATK_2 or
 * ATK_3), gated by a grid condition on where the target stands. Every series holds a single
 * behavior, does not loop and cannot be interrupted. The guard series has weight 80 of a total of
 * 120, and each attack series has a cooldown of 50 against 20 for the first two.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_5.ai;

import com.zalnevo.tde.entity.ai.TDECombatBehaviors;
import com.zalnevo.tde.entity.ai.condition.TDETargetInGirdCondition;
import com.zalnevo.tde.entity.ai.consumer.TDEConsumer;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_5.E1_5Animations;

public class E1_5CombatBehaviors {
    /**
     * Kept as an unbuilt builder because building needs the EnemyPatch named by the type
     * parameter. ATK_1's grid rectangle is (-1,1,1,2), wider on its first axis than the (0,1,0,2)
     * used by ATK_2 and ATK_3, so it can accept targets in more cells.
     */
    public static final TDECombatBehaviors.Builder<EnemyPatch> TYPE1 =
            TDECombatBehaviors.builder()
                    .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(10.0f)
                            .cooldown(20)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder().behavior(TDEConsumer.WONDER_START))

                    )
                    .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(80.0f)
                            .cooldown(20)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder().behavior(TDEConsumer.GUARD_START).withinDistance(1.0,8.0))

                    )
                    .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(10.0f)
                            .cooldown(50)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder().animationBehavior(E1_5Animations.ATK_1).predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(-1,1,1,2))))

                    )
                    .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(10.0f)
                            .cooldown(50)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder().animationBehavior(E1_5Animations.ATK_2).predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(0,1,0,2))))
                    )
                    .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(10.0f)
                            .cooldown(50)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder().animationBehavior(E1_5Animations.ATK_3).predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(0,1,0,2))))
                    );
}
