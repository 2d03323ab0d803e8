/*
 * Declares the attack table for one enemy as a builder over EnemyPatch with three
 * non-interruptible, non-looping behavior series. Two short melee series have weight 10 and
 * cooldown 20, and a skill series has weight 50 and cooldown 90. Each series' first behavior is
 * gated by a TDETargetInGirdCondition rectangle.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_2.ai;

import com.zalnevo.tde.entity.ai.TDECombatBehaviors;
import com.zalnevo.tde.entity.ai.condition.TDETargetInGirdCondition;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Animations;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class E1_2CombatBehaviors {
    /**
     * TYPE1 holds an unbuilt builder. The first series chains ATK_1_1 into ATK_1_2 and only the
     * opening ATK_1_1 carries a rectangle predicate, so the follow-up is not checked against a
     * rectangle. The skill's rectangle uses the widest bounds of the three.
     */
    public static final TDECombatBehaviors.Builder<EnemyPatch> TYPE1 = TDECombatBehaviors.<EnemyPatch>builder()
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder().weight(10).cooldown(20).canBeInterrupted(false).looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder().animationBehavior(E1_2Animations.ATK_1_1)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(1, 0, -1, 2))))
                    .nextBehavior(TDECombatBehaviors.Behavior.builder().animationBehavior(E1_2Animations.ATK_1_2)))
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder().weight(10).cooldown(20).canBeInterrupted(false).looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder().animationBehavior(E1_2Animations.ATK_2)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(-1, 0, 1, 2)))))
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.builder().weight(50).cooldown(90).canBeInterrupted(false).looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.builder().animationBehavior(E1_2Animations.SKILL)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(30,-30,-30,30)))))
            ;
}
