/*
 * Configures a shared combat-behavior builder for an enemy patch. It has five series, and none of
 * them can be interrupted or loop. Each series has a weight, a cooldown and one or two steps, and
 * each step either runs a consumer or plays an E1_3 animation, with an optional condition. The
 * builder is a static field, so every user reads the same configuration. Nothing here builds or
 * runs it.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_3.ai;

import com.zalnevo.tde.entity.ai.TDECombatBehaviors;
import com.zalnevo.tde.entity.ai.condition.TDETargetInGirdCondition;
import com.zalnevo.tde.entity.ai.consumer.TDEConsumer;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Animations;

/**
 * Holds only the static TYPE1 builder and has no instance state. In declaration order the weights
 * are 10, 10, 50, 50 and 150, so the last series alone outweighs the other four combined
 * (10+10+50+50 = 120). The first series is the only one with no animation: its single step runs
 * TDEConsumer.WONDER_START. The grid condition on ATK_1_1 uses a Rectangle built from (0,0,0,1).
 */
public class E1_3CombatBehaviors {

    /**
     * In the ATK_1_1 and ATK_1_2 series only the first step has a grid condition. The follow-up
     * step has no predicate. The distance windows are 1 to 50, 0 to 4 and 0 to 50. The last
     * series has a cooldown of 99999999, against 10 to 90 for the others.
     */
    public static final TDECombatBehaviors.Builder<EnemyPatch> TYPE1 = TDECombatBehaviors.builder()
            .newBehaviorSeries(
                    TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(10.0F)
                            .cooldown(10)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder().behavior(TDEConsumer.WONDER_START))
            )//待机攻击
            .newBehaviorSeries(
                    TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(10.0F)
                            .cooldown(20)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder()
                                    .animationBehavior(E1_3Animations.ATK_1_1)
                                    .predicate(new TDETargetInGirdCondition(
                                            new TDETargetInGirdCondition.Rectangle(0,0,0,1)
                                    ))
                            )
                            .nextBehavior(TDECombatBehaviors.Behavior.builder()
                                    .animationBehavior(E1_3Animations.ATK_1_2)
                            )
            )//近程切击
            .newBehaviorSeries(
                    TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(50.0F)
                            .cooldown(40)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder()
                                    .animationBehavior(E1_3Animations.SKILL_1)
                                    .withinDistance(1,50)
                            )
            )//近程刺
            .newBehaviorSeries(
                    TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(50.0F)
                            .cooldown(90)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder()
                                    .animationBehavior(E1_3Animations.SKILL_2)
                                    .withinDistance(0,4)
                            )
            )//范围字母战技
            .newBehaviorSeries(
                    TDECombatBehaviors.BehaviorSeries.builder()
                            .weight(150.0F)
                            .cooldown(99999999)
                            .canBeInterrupted(false)
                            .looping(false)
                            .nextBehavior(TDECombatBehaviors.Behavior.builder()
                                    .animationBehavior(E1_3Animations.SKILL_3)
                                    .withinDistance(0,50)
                            )
            )//大招
            ;
}
