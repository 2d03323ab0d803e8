package com.zalnevo.tde.entity.ai;

import com.zalnevo.tde.entity.enemy.EnemyPatch;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Drives a TDECombatBehaviors table: continues the running series whenever the mob may attack
 * again, otherwise starts a new one once the mob is out of its action. Claims no flags, so it runs
 * alongside chase and wander goals.
 */
public class TDEAnimatedAttackGoal<T extends EnemyPatch> extends Goal {
    protected final T mobpatch;
    protected final TDECombatBehaviors<T> combatBehaviors;

    public TDEAnimatedAttackGoal(T mobpatch, TDECombatBehaviors<T> combatBehaviors) {
        this.mobpatch = mobpatch;
        this.combatBehaviors = combatBehaviors;
    }

    /**
     * Needs a living target that is not a spectator or creative player.
     */
    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mobpatch.getTarget();
        return target != null && target.m_6084_() && !(target instanceof Player player && (player.isSpectator() || player.m_7500_()));
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_();
    }

    @Override
    public void m_8037_() {
        if (this.mobpatch.getTarget() == null) {
            return;
        }
        this.combatBehaviors.tick();
        TDECombatBehaviors.Behavior<T> behavior = null;
        if (this.combatBehaviors.hasActivatedMove() && this.mobpatch.getEntityState().canBasicAttack()) {
            behavior = this.combatBehaviors.tryProceed();
        } else if (!this.mobpatch.getEntityState().inaction()) {
            behavior = this.combatBehaviors.selectRandomBehaviorSeries();
        }
        if (behavior != null) {
            behavior.execute(this.mobpatch);
        }
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
