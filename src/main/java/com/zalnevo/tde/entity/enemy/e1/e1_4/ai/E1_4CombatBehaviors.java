/*
 * Defines one combat behavior set for an EnemyPatch-driven enemy as a static builder: three
 * non-interruptible, non-looping series drawn from E1_4Animations, namely two two-step combos and
 * one single-step skill.
 */
package com.zalnevo.tde.entity.enemy.e1.e1_4.ai;

import com.zalnevo.tde.entity.ai.TDECombatBehaviors;
import com.zalnevo.tde.entity.ai.condition.TDETargetInGirdCondition;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Animations;

public class E1_4CombatBehaviors {

    /**
     * Each series can only start when its first step's TDETargetInGirdCondition rectangle holds.
     * The later steps carry no predicate, so once ATK_1_1 or ATK_2_1 begins, ATK_1_2 or ATK_2_2
     * follows without another check. The two combos share weight 10 and differ only in cooldown
     * (10 versus 20) and rectangle.
     */
    public static final TDECombatBehaviors.Builder<EnemyPatch> TYPE1 = TDECombatBehaviors.<EnemyPatch>builder()
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.<EnemyPatch>builder()
                    .weight(10).cooldown(10).canBeInterrupted(false).looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch>builder()
                            .animationBehavior(E1_4Animations.ATK_1_1)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(-1,1,1,3)))
                    )
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch>builder()
                            .animationBehavior(E1_4Animations.ATK_1_2)
                    )
            )
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.<EnemyPatch>builder()
                    .weight(10).cooldown(20).canBeInterrupted(false).looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch>builder()
                            .animationBehavior(E1_4Animations.ATK_2_1)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(-1,0,1,3)))
                    )
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch>builder()
                            .animationBehavior(E1_4Animations.ATK_2_2)
                    )
            )
            .newBehaviorSeries(TDECombatBehaviors.BehaviorSeries.<EnemyPatch>builder()
                    .weight(30).cooldown(90).canBeInterrupted(false).looping(false)
                    .nextBehavior(TDECombatBehaviors.Behavior.<EnemyPatch>builder()
                            .animationBehavior(E1_4Animations.SKILL)
                            .predicate(new TDETargetInGirdCondition(new TDETargetInGirdCondition.Rectangle(-1,4,1,6)))
                    )
            );


}
