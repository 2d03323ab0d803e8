/*
 * Runs the combat side of an enemy mob. It builds its own animator when constructed, picks the
 * current living motion on each update from a fixed order of checks, and decides whether a hit
 * plays a reaction animation or only restarts a hit counter. playHitAnimation sets that counter on
 * the entity, and tick counts it down by one each tick, so the two share it through the entity.
 * Every hit, knockdown and knock-fly animation lookup returns null here. Weapon sounds are read
 * from the held item's weapon properties.
 */
package com.zalnevo.tde.entity.enemy;

import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
import com.zalnevo.tde.item.weapon.TDEWeaponItem;
import com.zalnevo.tde.item.weapon.TDEWeaponItemProperties;
import com.zalnevo.tde.world.AtkDirection;
import com.zalnevo.tde.world.TDEDamageSource;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.main.EpicFightSharedConstants;
import yesman.epicfight.world.capabilities.entitypatch.MobPatch;
import yesman.epicfight.world.damagesource.StunType;

public class EnemyPatch extends MobPatch<EnemyEntity> {
    /**
     * Reads the Root joint's rotation from the pose and returns its yaw in degrees, with the x, y
     * and z parts negated first, which flips the sign. Example: a +90 degree turn about Y, (0,
     * 0.707, 0, 0.707), gives atan2(-1, 0) = -90. A pose without that joint returns 0.
     */
    public float getRootYRot() {
        // 获取当前pose（比如1.0f返回最后pose）
        JointTransform transform = this.getAnimator().getPose(1.0f).get("Root"); // "Root"是关节名，按模型改
        if (transform == null) return 0f;

        float x = -transform.rotation().x;
        float y = -transform.rotation().y;
        float z = -transform.rotation().z;
        float w =  transform.rotation().w;

        float yaw = (float)Math.atan2(2*(w*y - z*x), w*w - x*x - y*y + z*z);
        yaw = (float)Math.toDegrees(yaw);

        return yaw;
    }

    /**
     * Sets the patch up directly and does not call the superclass version. The entity and its
     * armature are stored before the animator is created for this patch. postInit runs only after
     * initAnimator has prepared the animator.
     */
    @Override
    public void onConstructed(EnemyEntity entity) {
        this.original = entity;
        this.armature = entity.getArmature();
        Animator animator = EpicFightSharedConstants.getAnimator(this);
        this.animator = animator;
        this.initAnimator(animator);
        animator.postInit();
    }

    /**
     * The checks run top to bottom and the first match wins, so a dead entity gets DEATH even
     * while guarding, and guarding gives TDE_BLOCK only outside inaction. Example: an entity that
     * passes the airborne test gets IDLE even if f_267362_.m_267731_() is above 0.01F, because
     * that branch comes first. WALK or a wonder motion is chosen only past every earlier check.
     */
    public void updateMotion(boolean considerInaction) {
        if(this.original.m_21223_() <= 0) {
            this.currentLivingMotion = LivingMotions.DEATH;
        } else if (this.getOriginal().isGuarding() && !this.getEntityState().inaction() ) {
            this.currentLivingMotion = TDELivingMotions.TDE_BLOCK;
        } else if (this.state.inaction() && considerInaction) {
            this.currentLivingMotion = LivingMotions.IDLE;
        } else if (original.m_20184_().f_82480_ < -0.55F || this.isAirborneState()) {
            this.currentLivingMotion = LivingMotions.IDLE;
        } else if (this.original.f_267362_.m_267731_() > 0.01F) {
            // Clockwise wonder maps to WONDER_L, and the other direction maps to WONDER_R.
            if(this.original.isWonder()){
                if(this.original.getWonderClockwise()) {
                    this.currentLivingMotion = TDELivingMotions.WONDER_L;
                }else{
                    this.currentLivingMotion = TDELivingMotions.WONDER_R;
                }
            }else {
                this.currentLivingMotion = LivingMotions.WALK;
            }
        } else {
            this.currentLivingMotion = LivingMotions.IDLE;
        }
        // The composite motion always copies the living motion chosen above.
        this.currentCompositeMotion = this.currentLivingMotion;
    }

    /**
     * Returns false for every stun type and time, so stuns never take effect through this method.
     */
    public boolean applyStun(StunType stunType, float stunTime) {
        return false;
    }

    /**
     * A knockdown and each of the three directions all yield null here, so playHitAnimation takes
     * its counter branch unless a subclass supplies an animation. The direction must be non-null
     * once past the knockdown check, because a switch on a null enum throws NullPointerException.
     */
    public AssetAccessor<? extends StaticAnimation> getTDEHitAnimation(TDEDamageSource damageSource) {
        if(this.original.isKnockdown()){
            return null;
        }
        AtkDirection atkDirection = damageSource.getAtkDirection();
        switch (atkDirection){
            case LEFT -> {
                return null;
            }
            case RIGHT -> {
                return null;
            }
            case MIDDLE -> {
                return null;
            }
        }
        return null;
    }
    /**
     * Plays a reaction only when the impact level is strictly above the defend level and an
     * animation exists; the lookup runs twice. Otherwise the counter restarts at 20, but only if
     * it has fallen to 10 or below. Example: a counter at 5 becomes 20, and one at 15 is left
     * alone, so hits during its first 10 ticks do not extend it.
     */
    public void playHitAnimation(TDEDamageSource tdeDamageSource){
        if (tdeDamageSource.getImpactLevel() > this.original.getDefendLevel() && this.getTDEHitAnimation(tdeDamageSource) != null) {
            this.playAnimationSynchronized(this.getTDEHitAnimation(tdeDamageSource), 0.1F);
        } else {
            if(this.original.getHitTick() <= 10){
                this.original.setHitTick(20);
            }
        }
    }

    @Override
    public void poseTick(DynamicAnimation animation, Pose pose, float elapsedTime, float partialTicks) {
        super.poseTick(animation, pose, elapsedTime, partialTicks);

    }

    public AssetAccessor<? extends StaticAnimation> getHitAnimation(StunType stunType) {
        return null;
    }

    public TDEWeaponItemProperties getTDEWeaponItemProperties(InteractionHand hand) {
        // Returns null when the item in that hand is not a TDEWeaponItem.
        Item item = this.original.m_21120_(hand).m_41720_();
        if (item instanceof TDEWeaponItem tdeWeaponItem) {
            return tdeWeaponItem.getProperties();
        }
        return null;
    }

    /**
     * Passes zero for the six leading position values and the same getCorrectYRot result in both
     * yaw slots. The yaw is therefore whatever that method gives for partialTicks, not a blend of
     * two separate values.
     */
    @Override
    public OpenMatrix4f getModelMatrix(float partialTicks) {
        return MathUtils.getModelMatrixIntegral(0, 0, 0, 0, 0, 0, this.original.f_19860_, this.original.m_146909_(), this.getOriginal().getCorrectYRot(partialTicks), this.getOriginal().getCorrectYRot(partialTicks), partialTicks, 1, 1, 1).scale(1f, 1f, 1f);
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockdownAnimation() {
        return null;
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getKnockFlyAnimation(){
        return null;
    }

    @Override
    public void tick(LivingEvent.LivingTickEvent event) {
        super.tick(event);
        // Runs after the superclass tick and lowers the counter by one per tick, stopping at 0.
        if(this.original.getHitTick() > 0){
            this.original.setHitTick(this.original.getHitTick() - 1);
        }
    }

    /**
     * Both sound getters use the properties without a null check, so the hand must hold a
     * TDEWeaponItem or a NullPointerException is thrown.
     */
    @Override
    public SoundEvent getWeaponHitSound(InteractionHand hand) {
        return this.getTDEWeaponItemProperties(hand).getHitSound();
    }

    @Override
    public SoundEvent getSwingSound(InteractionHand hand) {
        return this.getTDEWeaponItemProperties(hand).getSwingSound();
    }
}
