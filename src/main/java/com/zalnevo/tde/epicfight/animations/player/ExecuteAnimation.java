/*
 * Defines a player execution attack that reuses the parent's phase timing and hitbox but replaces
 * the hit loop. Each successful hit also deals extra damage scaled by the target's m_21233_ value,
 * drains enemy energy and plays the enemy's knock-fly animation. tick keeps the EXECUTE slot's
 * cooldown pinned while the animation plays. The two ratios fixed at construction are the only
 * state this class adds; per-swing hit bookkeeping lives in the entity patch's attacked and hurt
 * lists.
 */
package com.zalnevo.tde.epicfight.animations.player;

import com.zalnevo.tde.entity.boss.BossEntity;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.animations.TDEAttackAnimation;
import com.zalnevo.tde.epicfight.gameassets.skill.ExecuteSkill;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.world.TDEDamageSource;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.HitEntityList;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class ExecuteAnimation extends TDEPlayerAttackAnimation {
    /**
     * Fraction of a target's m_21233_ value dealt as extra damage on a hit; non-boss enemies take
     * three times this amount.
     */
    private final float healthDamageRatio;
    /**
     * Fraction of an enemy's getMaxEnergy() passed to energyDamageAtk on a hit.
     */
    private final float energyDamageRatio;
    public ExecuteAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float healthDamageRatio, float energyDamageRatio, TDEPhase... phases) {
        super(transitionTime, accessor, armature, phases);
        this.healthDamageRatio = healthDamageRatio;
        this.energyDamageRatio = energyDamageRatio;
    }

    @Override
    public void tick(LivingEntityPatch<?> entitypatch) {
        super.tick(entitypatch);
        if(entitypatch instanceof TDEServerPlayerPatch tdeServerPlayerPatch && tdeServerPlayerPatch.getSkill(TDESkillSlots.EXECUTE).getSkill() instanceof ExecuteSkill executeSkill){
            // Set again on every tick, so the cooldown keeps reading 5 for as long as the
            // animation runs; only server TDE player patches holding an ExecuteSkill in the
            // EXECUTE slot are affected.
            executeSkill.setCoolDown(tdeServerPlayerPatch, 5);
        }
    }

    @Override
    protected void hurtCollidingEntities(final LivingEntityPatch<?> entitypatch, float prevElapsedTime, float elapsedTime, EntityState prevState, EntityState state,
                                         Phase phase) {
        LivingEntity entity = entitypatch.getOriginal();
        // The elapsed interval is clamped to the phase. Damage applies only if the clamped span
        // reaches preDelay and began before contact (times from the animation's start). For example,
        // start 0.2, preDelay 0.3 and contact 0.5 give a hit window from 0.3 up to 0.5.
        float phasePrevTime = Math.max(prevElapsedTime, phase.start);
        float phaseCurrentTime = Math.min(elapsedTime, phase.end);
        if (!(phaseCurrentTime < phase.preDelay) && !(phasePrevTime >= phase.contact)) {
            List<Entity> list = phase.getCollidingEntities(entitypatch, this, phasePrevTime, phaseCurrentTime,
                    getPlaySpeed(entitypatch, this));
            if (!list.isEmpty()) {
                // Candidates are visited in the phase's HIT_PRIORITY order, falling back to
                // distance order when the phase sets none.
                HitEntityList hitEntities = new HitEntityList(entitypatch, list,
                        (phase.getProperty(AnimationProperty.AttackPhaseProperty.HIT_PRIORITY))
                                .orElse(HitEntityList.Priority.DISTANCE));
                while (hitEntities.next()) {
                    Entity target = hitEntities.getEntity();
                    LivingEntity trueEntity = getTrueEntity(target);
                    // A target is skipped when getTrueEntity returns null, when it fails m_6084_,
                    // when it is already in the patch's attacked list, or when the patch reports
                    // it invulnerable.
                    boolean canAttack = trueEntity != null && trueEntity.m_6084_() && !entitypatch.getCurrenltyAttackedEntities().contains(trueEntity) && !entitypatch.isTargetInvulnerable(target);
                    // tryAttack on a TDEPhase is consulted last and, because && short-circuits,
                    // only for targets that passed every earlier check.
                    if(phase instanceof TDEPhase tdePhase) canAttack = canAttack && tdePhase.tryAttack(trueEntity);
                    if (canAttack) {
                        if (entity.m_142582_(target)) {
                            TDEDamageSource damagesource = this.getEpicFightDamageSource(entitypatch, target, phase);
                            // The target's f_19802_ value is zeroed for the attack call and then
                            // put back, so the attack runs with it at 0 and the earlier value is
                            // kept whatever the result.
                            int prevInvulTime = target.f_19802_;
                            target.f_19802_ = 0;
                            AttackResult attackResult = entitypatch.attack(damagesource, target, phase.hand);
                            target.f_19802_ = prevInvulTime;
                            if (attackResult.resultType.dealtDamage()) {
                                TDEAnimationUtils.shakeCameraForNearbyPlayers(entity.m_9236_(), target.m_20182_(), 3.0, 20, damagesource.getImpactLevel() * 2, 0.5F);
                                if(target instanceof EnemyEntity enemyEntity){
                                    if(enemyEntity instanceof BossEntity){
                                        // Extra damage on top of the attack above: with
                                        // healthDamageRatio 0.1 and an m_21233_ value of 200, a
                                        // boss takes 20 and any other EnemyEntity takes 60.
                                        enemyEntity.m_6469_(damagesource, enemyEntity.m_21233_() * healthDamageRatio);
                                    }else{
                                        enemyEntity.m_6469_(damagesource, enemyEntity.m_21233_() * healthDamageRatio * 3);
                                    }
                                    if(entitypatch instanceof TDEServerPlayerPatch tdeServerPlayerPatch){
                                        // Energy damage is dealt only from a server TDE player
                                        // patch; with getMaxEnergy() 100 and energyDamageRatio 0.5
                                        // the call passes 50.
                                        tdeServerPlayerPatch.energyDamageAtk(enemyEntity.getEnemyPatch(), enemyEntity.getMaxEnergy() * energyDamageRatio);
                                    }
                                    enemyEntity.getEnemyPatch().playAnimationSynchronized(enemyEntity.getEnemyPatch().getKnockFlyAnimation(), 0.0F);
                                }
                                
                                target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), this.getHitSound(entitypatch, phase), target.m_5720_(), 1.0F, 1.0F);
                                // The cast expects the target's level to be a ServerLevel, so this
                                // path has to run on the server.
                                this.spawnHitParticle((ServerLevel)target.m_9236_(), entitypatch, target, phase);
                            }

                            // The target is recorded whether or not damage was dealt, so the check
                            // above keeps it from being attacked again while it stays in the list;
                            // the hurt list only gets targets whose result type shouldCount.
                            entitypatch.getCurrenltyAttackedEntities().add(trueEntity);

                            if (attackResult.resultType.shouldCount()) {
                                entitypatch.getCurrenltyHurtEntities().add(trueEntity);
                            }
                        }
                    }
                }
            }
        }
    }
}
