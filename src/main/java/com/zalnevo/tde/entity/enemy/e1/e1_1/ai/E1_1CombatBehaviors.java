/*
 * Declares the attack table for the e1_1 enemy, which E1_1Patch turns into its attack goal through
 * TYPE1.build. Five series are registered: four melee series with weight 10 and cooldown 20, and
 * one SKILL series with weight 50 and cooldown 90. None of them can be interrupted and none loops.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_1.ai;

import com.zalnevo.tde.entity.ai.TDECombatBehaviors;
import com.zalnevo.tde.entity.ai.condition.TDETargetInGirdCondition;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Animations;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * Holds only the static TYPE1 builder and no other state.
 */
public class E1_1CombatBehaviors {
    /**
     * Each series gates only its opening behavior with a TDETargetInGirdCondition rectangle. The
     * follow-ups ATK_1_2, ATK_2_2 and ATK_3_2 carry no predicate of their own, and ATK_4 is a
     * single step. Rectangle values are passed as listed, for example (1,1,-1,4) for ATK_1_1 and
     * (10,-10,-10,10) for SKILL. The weights add up to 10*4+50 = 90, so SKILL has 50 of that 90.
     * Because TYPE1 is one shared static builder, every E1_1Patch builds from this same
     * configuration.
     */
    public static final TDECombatBehaviors.Builder<EnemyPatch> TYPE1 = TDECombatBehaviors.builder()

            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                    .weight(10f)
                    .cooldown(20)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.ATK_1_1)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(1,1,-1,4)))
                    )
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.ATK_1_2)
                    )
            )
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                    .weight(10f)
                    .cooldown(20)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.ATK_2_1)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(2,2,-2,4)))
                    )
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.ATK_2_2)
                    )
            )
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                    .weight(10f)
                    .cooldown(20)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.ATK_3_1)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(2,2,-1,4)))
                    )
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.ATK_3_2)
                    )
            )
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                    .weight(10f)
                    .cooldown(20)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.ATK_4)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(1,0,-1,3)))
                    )
            )


            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder()
                    .weight(50f)
                    .cooldown(90)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder()
                            .animationBehavior(E1_1Animations.SKILL)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(10,-10,-10,10)))
                    )
            )

            ;


}
