/*
 * Builds a three-entry combat behavior table for EnemyPatch enemies. Each entry is a one-step
 * behavior series that plays a single E1_6Animations animation, cannot be interrupted and does not
 * loop. The two melee entries are gated by a TDETargetInGirdCondition check and the third by a
 * distance range, so where the target stands decides which entries can apply.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_6.ai;

import com.zalnevo.tde.entity.ai.TDECombatBehaviors;
import com.zalnevo.tde.entity.ai.condition.TDETargetInGirdCondition;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_6.E1_6Animations;

/**
 * The class holds no instance state. TYPE1 is one static final builder created when the class
 * loads, so every reader of E1_6CombatBehaviors.TYPE1 gets the same Builder object rather than a
 * fresh table.
 */
public class E1_6CombatBehaviors {
    /**
     * ATK_1 and ATK_2 share weight 10 and cooldown 30, and each runs only while the target is
     * inside the same grid rectangle. SKILL has twice that weight and a cooldown of 10, limited to
     * distances between 2 and 30.
     */
    public static final TDECombatBehaviors.Builder<EnemyPatch> TYPE1 = TDECombatBehaviors.builder()
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.<EnemyPatch> builder()
                    .weight(10.0f)
                    .cooldown(30)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch> builder()
                            .animationBehavior(E1_6Animations.ATK_1)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(0, 0, 0, 2))
                            )))
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.<EnemyPatch> builder()
                    .weight(10.0f)
                    .cooldown(30)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch> builder()
                            .animationBehavior(E1_6Animations.ATK_2)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(0, 0, 0, 2))
                            )))
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.<EnemyPatch> builder()
                    .weight(20.0f)
                    .cooldown(10)
                    .canBeInterrupted(false)
                    .looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch> builder()
                            .animationBehavior(E1_6Animations.SKILL)
                            .withinDistance(2.0D, 30.0D)));
}
