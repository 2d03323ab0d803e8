// Stand-in for Epic Fight's LivingEntityPatch: a living entity's armature, animator, state, motion, rotation and attacks.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.main.EpicFightSharedConstants;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.particle.HitParticleType;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

public abstract class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected Armature armature;
    protected Animator animator;
    protected EntityState state = EntityState.DEFAULT_STATE;
    public LivingMotion currentLivingMotion = LivingMotions.IDLE;
    public LivingMotion currentCompositeMotion = LivingMotions.IDLE;
    protected final List<LivingEntity> currentlyAttackedEntities = new ArrayList<>();
    protected final List<LivingEntity> currentlyHurtEntities = new ArrayList<>();
    // How tryHurt judged the last hurt it refused (set by EpicFightMod's attack-event listener; attack reads it).
    public AttackResult.ResultType refusedHurtResult = AttackResult.ResultType.MISSED;

    // Makes the animator, lets the subclass record its living animations, then finishes the animator.
    @Override
    public void onConstructed(T entity) {
        super.onConstructed(entity);
        this.animator = EpicFightSharedConstants.getAnimator(this);
        this.initAnimator(this.animator);
        this.animator.postInit();
    }

    protected void initAnimator(Animator animator) {}

    // Picks the living motion from the entity's movement: dead, idle in an action, airborne, walking, idle.
    public void updateMotion(boolean considerInaction) {
        if (original.m_21223_() <= 0.0F) {
            currentLivingMotion = LivingMotions.DEATH;
        } else if (state.inaction() && considerInaction) {
            currentLivingMotion = LivingMotions.IDLE;
        } else if (isAirborneState()) {
            currentLivingMotion = LivingMotions.FALL;
        } else if (original.f_267362_.m_267731_() > 0.01F) {
            currentLivingMotion = LivingMotions.WALK;
        } else {
            currentLivingMotion = LivingMotions.IDLE;
        }
        currentCompositeMotion = currentLivingMotion;
    }

    // Each entity tick: motion, animator (plays and advances the current animation), state, then the side's tick.
    public void tick(LivingEvent.LivingTickEvent event) {
        if (animator != null) {
            updateMotion(true);
            animator.tick();
            updateEntityState();
        }
        if (isLogicalClient()) clientTick(event);
        else serverTick(event);
    }

    protected void clientTick(LivingEvent.LivingTickEvent event) {}

    protected void serverTick(LivingEvent.LivingTickEvent event) {}

    // Called by the animator while it builds a pose; subclasses may change the pose.
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {}

    public OpenMatrix4f getModelMatrix(float partialTicks) {
        return MathUtils.getModelMatrixIntegral(0, 0, 0, 0, 0, 0, original.f_19860_, original.m_146909_(), original.f_20883_, original.f_20883_, partialTicks, 1, 1, 1);
    }

    public LivingMotion getCurrentLivingMotion() { return currentLivingMotion; }

    public Armature getArmature() { return armature; }

    public Animator getAnimator() { return animator; }

    public EntityState getEntityState() { return state; }

    public void updateEntityState() {
        this.state = animator.getEntityState();
    }

    public LivingEntity getTarget() { return null; }

    public boolean isAirborneState() {
        return !original.m_20096_();
    }

    public float getYRot() { return original.m_146908_(); }

    public float getYOld() { return original.f_19859_; }

    public void setYRot(float yRot) { original.m_146922_(yRot); }

    // Turns toward the entity by at most `limit` degrees; with syncPrevRot the previous rotation follows.
    public void rotateTo(Entity target, float limit, boolean syncPrevRot) {
        double dx = target.m_20185_() - original.m_20185_();
        double dz = target.m_20189_() - original.m_20189_();
        float wanted = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float current = getYRot();
        float diff = wanted - current;
        diff = ((diff % 360.0F) + 540.0F) % 360.0F - 180.0F;
        diff = Math.max(-limit, Math.min(limit, diff));
        setYRot(current + diff);
        if (syncPrevRot) original.f_19859_ = current + diff;
    }

    // Plays the animation here and tells the players tracking this entity to play it too.
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {
        animator.playAnimation(animation, transitionTimeModifier);
        EpicFightNetworkManager.sendToAllPlayerTrackingThisEntity(new PlayAnimation(original.m_19879_(), animation, transitionTimeModifier), original);
    }

    public void reserveAnimation(AssetAccessor<? extends StaticAnimation> animation) {
        animator.reserveAnimation(animation);
    }

    public void playSound(SoundEvent sound, float minPitch, float maxPitch) {
        float pitch = 1.0F + minPitch + original.m_217043_().m_188501_() * (maxPitch - minPitch);
        original.m_9236_().m_6263_(null, original.m_20185_(), original.m_20186_(), original.m_20189_(), sound, original.m_5720_(), 1.0F, pitch);
    }

    public EpicFightDamageSource getDamageSource(AssetAccessor<? extends StaticAnimation> animation, InteractionHand hand) {
        DamageSource base = original instanceof Player player ? original.m_269291_().playerAttack(player) : original.m_269291_().mobAttack(original);
        EpicFightDamageSource source = new EpicFightDamageSource(base);
        if (animation instanceof AnimationManager.AnimationAccessor<?> accessor && accessor.get() instanceof StaticAnimation) {
            @SuppressWarnings("unchecked")
            AnimationManager.AnimationAccessor<? extends StaticAnimation> a = (AnimationManager.AnimationAccessor<? extends StaticAnimation>) accessor;
            source.setAnimation(a);
        }
        return source;
    }

    // Deals this entity's attack damage (times the source's modifier) through the target's hurt, which the
    // target's tryHurt may refuse as a miss or block; a hurt target with a patch is then stunned.
    public AttackResult attack(EpicFightDamageSource source, Entity target, InteractionHand hand) {
        float damage = (float) original.m_21133_(Attributes.f_22281_) * source.getDamageModifier();
        LivingEntityPatch<?> targetPatch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
        if (targetPatch != null) targetPatch.refusedHurtResult = AttackResult.ResultType.MISSED;
        if (!target.m_6469_(source, damage)) return AttackResult.of(targetPatch != null ? targetPatch.refusedHurtResult : AttackResult.ResultType.MISSED, damage);
        if (targetPatch != null) targetPatch.applyStun(source.getStunType(), source.getImpact());
        return AttackResult.success(damage);
    }

    // How a hit on this entity resolves before any damage: by its current state.
    public AttackResult tryHurt(DamageSource source, float amount) {
        return AttackResult.of(state.attackResult(source), amount);
    }

    public List<LivingEntity> getCurrenltyAttackedEntities() { return currentlyAttackedEntities; }

    public List<LivingEntity> getCurrenltyHurtEntities() { return currentlyHurtEntities; }

    // A target that cannot be hit now: this entity, a dead one, or a creative/spectator player.
    public boolean isTargetInvulnerable(Entity target) {
        if (target == original || !target.m_6084_()) return true;
        return target instanceof Player player && (player.m_7500_() || player.isSpectator());
    }

    // Plays the hit animation of the stun type; false when there is none.
    public boolean applyStun(StunType stunType, float stunTime) {
        if (stunType == StunType.NONE) return false;
        AssetAccessor<? extends StaticAnimation> hit = getHitAnimation(stunType);
        if (hit == null) return false;
        playAnimationSynchronized(hit, 0.0F);
        return true;
    }

    public AssetAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) { return null; }

    public CapabilityItem getHoldingItemCapability(InteractionHand hand) {
        return CapabilityItem.of(original.m_21120_(hand));
    }

    public SoundEvent getWeaponHitSound(InteractionHand hand) { return EpicFightSounds.BLUNT_HIT.get(); }

    public SoundEvent getSwingSound(InteractionHand hand) { return EpicFightSounds.WHOOSH.get(); }

    public HitParticleType getWeaponHitParticle(InteractionHand hand) { return EpicFightParticles.HIT_BLUNT.get(); }

    // The message sent to tracking players when an animation is played synchronized.
    public record PlayAnimation(int entityId, AssetAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {}
}
