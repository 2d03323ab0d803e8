// Stand-in for Epic Fight's AttackAnimation: an action animation whose phases hurt what their colliders reach during contact.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.HitEntityList;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public class AttackAnimation extends ActionAnimation {
    public final Phase[] phases;

    public AttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, @Nullable Collider collider, Joint colliderJoint,
                           AnimationAccessor<? extends AttackAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this(transitionTime, accessor, armature, new Phase(0.0F, antic, preDelay, contact, recovery, recovery, InteractionHand.MAIN_HAND, colliderJoint, collider));
    }

    public AttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, InteractionHand hand, @Nullable Collider collider, Joint colliderJoint,
                           AnimationAccessor<? extends AttackAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this(transitionTime, accessor, armature, new Phase(0.0F, antic, preDelay, contact, recovery, recovery, hand, colliderJoint, collider));
    }

    public AttackAnimation(float transitionTime, AnimationAccessor<? extends AttackAnimation> accessor, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(transitionTime, accessor, armature);
        this.phases = phases;
        addPhaseStates();
    }

    public AttackAnimation(float transitionTime, String path, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(transitionTime, 0.0F, path, armature);
        this.phases = phases;
        addPhaseStates();
    }

    /** Phase level 1 before contact, 2 in contact, 3 in recovery; attacking until contact ends. */
    private void addPhaseStates() {
        for (Phase phase : phases) {
            this.newTimePair(phase.start, phase.preDelay).addState(EntityState.PHASE_LEVEL, 1).addState(EntityState.ATTACKING, true);
            this.newTimePair(phase.preDelay, phase.contact).addState(EntityState.PHASE_LEVEL, 2).addState(EntityState.ATTACKING, true);
            this.newTimePair(phase.contact, phase.end).addState(EntityState.PHASE_LEVEL, 3);
        }
    }

    /** Attack phase properties go to every phase; the rest are the animation's own. */
    @Override
    @SuppressWarnings("unchecked")
    public <V, A extends StaticAnimation> A addProperty(AnimationProperty<V> propertyType, V value) {
        if (propertyType instanceof AttackPhaseProperty<V> phaseProperty) {
            for (Phase phase : phases) phase.addProperty(phaseProperty, value);
            return (A) this;
        }
        return super.addProperty(propertyType, value);
    }

    @Override
    protected float getLastMentionedTime() {
        float last = super.getLastMentionedTime();
        for (Phase phase : phases) if (phase.end < Float.MAX_VALUE) last = Math.max(last, phase.end);
        return last;
    }

    @Override
    public void begin(LivingEntityPatch<?> entitypatch) {
        super.begin(entitypatch);
        entitypatch.getCurrenltyAttackedEntities().clear();
        entitypatch.getCurrenltyHurtEntities().clear();
    }

    /** On the server, runs every phase's hit check over this tick's time span. */
    @Override
    public void tick(LivingEntityPatch<?> entitypatch) {
        super.tick(entitypatch);
        if (entitypatch.isLogicalClient()) return;
        Animator animator = entitypatch.getAnimator();
        float prevElapsedTime = animator.getPrevElapsedTime();
        float elapsedTime = animator.getElapsedTime();
        EntityState prevState = getState(entitypatch, prevElapsedTime);
        EntityState state = getState(entitypatch, elapsedTime);
        for (Phase phase : phases) {
            if (prevElapsedTime < phase.preDelay && phase.preDelay <= elapsedTime) {
                entitypatch.getCurrenltyAttackedEntities().clear();
                SoundEvent swing = phase.getProperty(AttackPhaseProperty.SWING_SOUND).orElseGet(() -> entitypatch.getSwingSound(phase.hand));
                if (swing != null) entitypatch.playSound(swing, 0.0F, 0.0F);
            }
            hurtCollidingEntities(entitypatch, prevElapsedTime, elapsedTime, prevState, state, phase);
        }
    }

    @Override
    public void end(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends DynamicAnimation> nextAnimation, boolean isEnd) {
        super.end(entitypatch, nextAnimation, isEnd);
        entitypatch.getCurrenltyAttackedEntities().clear();
        entitypatch.getCurrenltyHurtEntities().clear();
    }

    /** Hurts each entity the phase's collider reaches while the tick overlaps [preDelay, contact). */
    protected void hurtCollidingEntities(LivingEntityPatch<?> entitypatch, float prevElapsedTime, float elapsedTime, EntityState prevState, EntityState state, Phase phase) {
        LivingEntity entity = entitypatch.getOriginal();
        float phasePrevTime = Math.max(prevElapsedTime, phase.start);
        float phaseCurrentTime = Math.min(elapsedTime, phase.end);
        if (phaseCurrentTime < phase.preDelay || phasePrevTime >= phase.contact) return;
        List<Entity> list = phase.getCollidingEntities(entitypatch, this, phasePrevTime, phaseCurrentTime, getPlaySpeed(entitypatch, this));
        if (list.isEmpty()) return;
        HitEntityList hitEntities = new HitEntityList(entitypatch, list, phase.getProperty(AttackPhaseProperty.HIT_PRIORITY).orElse(HitEntityList.Priority.DISTANCE));
        while (hitEntities.next()) {
            Entity target = hitEntities.getEntity();
            LivingEntity trueEntity = getTrueEntity(target);
            if (trueEntity == null || !trueEntity.m_6084_() || entitypatch.getCurrenltyAttackedEntities().contains(trueEntity)
                    || entitypatch.isTargetInvulnerable(target) || !entity.m_142582_(target)) continue;
            EpicFightDamageSource source = getEpicFightDamageSource(entitypatch, target, phase);
            AttackResult result = entitypatch.attack(source, target, phase.hand);
            if (result.resultType.dealtDamage()) {
                SoundEvent hitSound = getHitSound(entitypatch, phase);
                if (hitSound != null) {
                    target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), hitSound, target.m_5720_(), 1.0F, 1.0F);
                }
                if (target.m_9236_() instanceof ServerLevel serverLevel) spawnHitParticle(serverLevel, entitypatch, target, phase);
            }
            entitypatch.getCurrenltyAttackedEntities().add(trueEntity);
            if (result.resultType.shouldCount()) entitypatch.getCurrenltyHurtEntities().add(trueEntity);
        }
    }

    /**
     * This stub ignores the target and the phase and returns the patch's plain source. Epic
     * Fight's version also applies the phase's damage settings to the source.
     */
    public EpicFightDamageSource getEpicFightDamageSource(LivingEntityPatch<?> entitypatch, Entity target, Phase phase) {
        return entitypatch.getDamageSource(this.accessor, phase.hand);
    }

    /** The living entity behind what was hit (null when it is not living). */
    public LivingEntity getTrueEntity(Entity entity) {
        // Epic Fight maps a multipart piece, such as a dragon's body part, to the entity that owns
        // it. This stub gives null for any hit that is not itself a LivingEntity, so such parts
        // are never attacked.
        return entity instanceof LivingEntity living ? living : null;
    }

    public SoundEvent getHitSound(LivingEntityPatch<?> entitypatch, Phase phase) {
        return phase.getProperty(AttackPhaseProperty.HIT_SOUND).orElseGet(() -> entitypatch.getWeaponHitSound(phase.hand));
    }

    public void spawnHitParticle(ServerLevel level, LivingEntityPatch<?> attacker, Entity hit, Phase phase) {
        HitParticleType particle = attacker.getWeaponHitParticle(phase.hand);
        if (particle != null) {
            level.m_8767_(particle, hit.m_20185_(), hit.m_20186_() + hit.m_20206_() * 0.5D, hit.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    public static class Phase {
        /** Used when a phase names no collider (the held item's own collider is not modelled): 1.2 wide, 1.6 high, reaching 2 ahead. */
        public static final Collider DEFAULT_COLLIDER = new MultiOBBCollider(1, 0.6D, 0.8D, 1.0D, 0.0D, 1.0D, 1.0D);

        /** Animation times in seconds, all from the animation's start; the hit window runs from preDelay to contact. */
        public final float start, antic, preDelay, contact, recovery, end;
        public final InteractionHand hand;
        public final Joint joint;
        public final Collider collider;
        protected final Map<AttackPhaseProperty<?>, Object> properties = new HashMap<>();

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end, InteractionHand hand, Joint joint, @Nullable Collider collider) {
            if (start > end) throw new IllegalArgumentException("Phase create exception: start time " + start + " is past end time " + end);
            this.start = start;
            this.antic = antic;
            this.preDelay = preDelay;
            this.contact = contact;
            this.recovery = recovery;
            this.end = end;
            this.hand = hand;
            this.joint = joint;
            this.collider = collider;
        }

        public Phase(float start, float antic, float contact, float recovery, float end, InteractionHand hand, Joint joint, @Nullable Collider collider) {
            this(start, antic, antic, contact, recovery, end, hand, joint, collider);
        }

        public <V> Phase addProperty(AttackPhaseProperty<V> propertyType, V value) {
            properties.put(propertyType, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <V> Optional<V> getProperty(AttackPhaseProperty<V> propertyType) {
            return Optional.ofNullable((V) properties.get(propertyType));
        }

        /** The entities the collider reaches now, the attacker excluded. */
        public List<Entity> getCollidingEntities(LivingEntityPatch<?> entitypatch, AttackAnimation animation, float prevElapsedTime, float elapsedTime, float attackSpeed) {
            // This stub ignores the joint, the animation, both times and the attack speed. It
            // tests the collider once where it stands. Epic Fight's phase first poses the collider
            // at the joint across the tick's time span.
            Collider c = collider != null ? collider : DEFAULT_COLLIDER;
            return new ArrayList<>(c.getCollideEntities(entitypatch.getOriginal()));
        }
    }
}
