package com.zalnevo.tde.epicfight.animations;

import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.item.weapon.TDEWeaponItem;
import com.zalnevo.tde.world.AtkDirection;
import com.zalnevo.tde.world.TDEDamageSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.HitEntityList;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/**
 * Base of every TDE attack animation. Its phases are TDEPhases, which carry an impact level and an
 * attack direction; each hit builds a TDEDamageSource from them. playSpeed scales playback and
 * damageMulti scales the damage of every hit. Both default to 1 when a constructor omits them.
 */
public class TDEAttackAnimation extends BasicAttackAnimation {
    /** Impact level of a phase that names none (and of the single-phase constructor). */
    public static final int DEFAULT_IMPACT_LEVEL = 1;

    protected final float playSpeed;
    protected final float damageMulti;

    public TDEAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float playSpeed, float damageMulti, TDEPhase... phases) {
        super(transitionTime, accessor, armature, phases);
        this.playSpeed = playSpeed;
        this.damageMulti = damageMulti;
    }

    /**
     * One main-hand phase from explicit times in seconds, with the default impact level and a
     * MIDDLE direction. The collider may be null (the held weapon's is used then).
     */
    public TDEAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, @Nullable Collider collider, Joint colliderJoint, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float playSpeed, float damageMulti) {
        this(transitionTime, accessor, armature, playSpeed, damageMulti,
                new TDEPhase(0.0F, antic, preDelay, contact, recovery, recovery, InteractionHand.MAIN_HAND, colliderJoint, collider, DEFAULT_IMPACT_LEVEL, AtkDirection.MIDDLE));
    }

    public TDEAttackAnimation(float convertTime, String path, AssetAccessor<? extends Armature> armature, float playSpeed, float damageMulti, TDEPhase... phases) {
        super(convertTime, path, armature, phases);
        this.playSpeed = playSpeed;
        this.damageMulti = damageMulti;
    }

    public TDEAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, TDEPhase... phases) {
        this(transitionTime, accessor, armature, 1.0F, 1.0F, phases);
    }

    public TDEAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends BasicAttackAnimation> accessor, AssetAccessor<? extends Armature> armature, float damageMulti, TDEPhase... phases) {
        this(transitionTime, accessor, armature, 1.0F, damageMulti, phases);
    }

    @Override
    public float getPlaySpeed(LivingEntityPatch<?> entitypatch, DynamicAnimation animation) {
        return super.getPlaySpeed(entitypatch, animation) * this.playSpeed;
    }

    /**
     * The Epic Fight source of the hit, as a TDEDamageSource: its damage modifier is multiplied by
     * damageMulti, and it carries this animation, the phase's direction and the phase's impact level
     * plus the impact bonus of the TDE weapon held in the phase's hand. A plain Phase counts as
     * DEFAULT_IMPACT_LEVEL from the MIDDLE.
     */
    @Override
    public TDEDamageSource getEpicFightDamageSource(LivingEntityPatch<?> entitypatch, Entity target, Phase phase) {
        EpicFightDamageSource base = super.getEpicFightDamageSource(entitypatch, target, phase);
        TDEDamageSource source = new TDEDamageSource(base);
        source.setStunType(base.getStunType());
        source.setImpact(base.getImpact());
        source.setArmorNegation(base.getArmorNegation());
        source.setDamageModifier(base.getDamageModifier() * this.damageMulti);
        source.setAnimation(this.getAccessor());
        int impactLevel = DEFAULT_IMPACT_LEVEL;
        AtkDirection direction = AtkDirection.MIDDLE;
        if (phase instanceof TDEPhase tdePhase) {
            impactLevel = tdePhase.getImpactLevel();
            direction = tdePhase.getAtkDirection();
        }
        Item item = entitypatch.getOriginal().m_21120_(phase.hand).m_41720_();
        if (item instanceof TDEWeaponItem weapon) {
            impactLevel += weapon.getProperties().getImpactBonus();
        }
        source.setImpactLevel(impactLevel);
        source.setAtkDirection(direction);
        return source;
    }

    /**
     * Epic Fight's hit check, with three changes: a TDEPhase may refuse a target (tryAttack), the
     * target's invulnerable time is zeroed for the attack call only (so a later phase can hit the
     * same target again), and an EnemyEntity that took damage plays its TDE hit reaction.
     */
    @Override
    protected void hurtCollidingEntities(LivingEntityPatch<?> entitypatch, float prevElapsedTime, float elapsedTime, EntityState prevState, EntityState state, Phase phase) {
        LivingEntity entity = entitypatch.getOriginal();
        float phasePrevTime = Math.max(prevElapsedTime, phase.start);
        float phaseCurrentTime = Math.min(elapsedTime, phase.end);
        if (phaseCurrentTime < phase.preDelay || phasePrevTime >= phase.contact) return;
        List<Entity> list = phase.getCollidingEntities(entitypatch, this, phasePrevTime, phaseCurrentTime, getPlaySpeed(entitypatch, this));
        if (list.isEmpty()) return;
        HitEntityList hitEntities = new HitEntityList(entitypatch, list, phase.getProperty(AnimationProperty.AttackPhaseProperty.HIT_PRIORITY).orElse(HitEntityList.Priority.DISTANCE));
        while (hitEntities.next()) {
            Entity target = hitEntities.getEntity();
            LivingEntity trueEntity = getTrueEntity(target);
            if (trueEntity == null || !trueEntity.m_6084_() || entitypatch.getCurrenltyAttackedEntities().contains(trueEntity) || entitypatch.isTargetInvulnerable(target)) continue;
            if (phase instanceof TDEPhase tdePhase && !tdePhase.tryAttack(trueEntity)) continue;
            if (!entity.m_142582_(target)) continue;
            TDEDamageSource source = this.getEpicFightDamageSource(entitypatch, target, phase);
            int prevInvulTime = target.f_19802_;
            target.f_19802_ = 0;
            AttackResult result = entitypatch.attack(source, target, phase.hand);
            target.f_19802_ = prevInvulTime;
            if (result.resultType.dealtDamage()) {
                if (target instanceof EnemyEntity enemyEntity) {
                    enemyEntity.getEnemyPatch().playHitAnimation(source);
                }
                SoundEvent hitSound = this.getHitSound(entitypatch, phase);
                if (hitSound != null) {
                    target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), hitSound, target.m_5720_(), 1.0F, 1.0F);
                }
                if (target.m_9236_() instanceof ServerLevel serverLevel) this.spawnHitParticle(serverLevel, entitypatch, target, phase);
            }
            entitypatch.getCurrenltyAttackedEntities().add(trueEntity);
            if (result.resultType.shouldCount()) entitypatch.getCurrenltyHurtEntities().add(trueEntity);
        }
    }

    /**
     * An attack phase with an impact level (compared with the target's defend level) and the side
     * the blow comes from. Made by TDEAnimationUtils.createSimplePhase.
     */
    public static class TDEPhase extends AttackAnimation.Phase {
        private final int impactLevel;
        private final AtkDirection atkDirection;
        /** Game tick at which this phase last struck each target. */
        private final Map<LivingEntity, Long> lastAttackTicks = new WeakHashMap<>();
        /** Copies of this phase that use a held weapon's collider, one per collider. */
        private final Map<Collider, Phase> weaponPhases = new HashMap<>();

        /** Times as in Phase: animation seconds, all from the animation's start. */
        public TDEPhase(float start, float antic, float preDelay, float contact, float recovery, float end, InteractionHand hand, Joint joint, @Nullable Collider collider, int impactLevel, AtkDirection atkDirection) {
            super(start, antic, preDelay, contact, recovery, end, hand, joint, collider);
            this.impactLevel = impactLevel;
            this.atkDirection = atkDirection;
        }

        public int getImpactLevel() {
            return impactLevel;
        }

        public AtkDirection getAtkDirection() {
            return atkDirection;
        }

        /**
         * True if this phase may strike the target now: a target is struck at most once per span of
         * the phase's contact window (at least one tick), counted in its level's game time.
         */
        public boolean tryAttack(LivingEntity target) {
            long now = target.m_9236_().m_46467_();
            long window = Math.max(1L, (long) Math.ceil((this.contact - this.preDelay) / 0.05F));
            Long last = lastAttackTicks.get(target);
            if (last != null && now >= last && now - last < window) return false;
            lastAttackTicks.put(target, now);
            return true;
        }

        /** A phase without a collider of its own uses the collider of the TDE weapon held in its hand. */
        @Override
        public List<Entity> getCollidingEntities(LivingEntityPatch<?> entitypatch, AttackAnimation animation, float prevElapsedTime, float elapsedTime, float attackSpeed) {
            if (this.collider == null && entitypatch.getOriginal().m_21120_(this.hand).m_41720_() instanceof TDEWeaponItem weapon) {
                Phase withCollider = weaponPhases.computeIfAbsent(weapon.getProperties().getTdeCollider().getCollider(),
                        c -> new Phase(start, antic, preDelay, contact, recovery, end, hand, joint, c));
                return withCollider.getCollidingEntities(entitypatch, animation, prevElapsedTime, elapsedTime, attackSpeed);
            }
            return super.getCollidingEntities(entitypatch, animation, prevElapsedTime, elapsedTime, attackSpeed);
        }
    }
}
