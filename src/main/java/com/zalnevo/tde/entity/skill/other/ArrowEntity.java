/*
 * A SkillEntity projectile moved by its own per-tick code. On the server, the first tick turns the
 * current yaw and pitch into a velocity of length flightSpeed. Each tick adds that velocity to the
 * position, then ray-tests blocks and sweeps for living entities. A hit stops the arrow, plays a
 * sound and particles, and for entities deals damage through the owner's Epic Fight patch or the
 * arrow's own. aimAtEntity and setFlightSpeed only shape the launch if called before that first
 * server tick.
 */
package com.zalnevo.tde.entity.skill.other;

import com.zalnevo.tde.entity.skill.SkillEntity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;

public class ArrowEntity extends SkillEntity {

    private static final double ATTACK_RADIUS = 1.0;

    /**
     * Set right after applyInitialVelocity, so later rotation changes no longer change the
     * velocity.
     */
    private boolean initialVelocityApplied = false;

    /**
     * The scale of the launch velocity; it is read only in applyInitialVelocity, so setting it
     * after the first server tick has no effect.
     */
    private float flightSpeed = 1.5f;

    // 碰撞状态
    private boolean hasCollided = false;

    public ArrowEntity(EntityType<? extends SkillEntity> entityType, LivingEntity owner) {
        super(entityType, owner);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    public ArrowEntity(EntityType<? extends SkillEntity> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    @Override
    @Nullable
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getDefaultAnimation() {
        return ArrowAnimations.IDLE;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // When the level's f_46443_ is true, only the position advances by the current motion.
        // Velocity setup, collision and removal happen only in the other branch.
        if (this.m_9236_().f_46443_) {
            updateClientSide();
            return;
        }

        // The velocity is applied before moveEntity, so the arrow already moves on its first
        // server tick.
        if (!initialVelocityApplied) {
            applyInitialVelocity();
            initialVelocityApplied = true;
        }

        // 移动实体
        moveEntity();

        // 如果还没有碰撞，检查碰撞
        if (!hasCollided) {
            // The collision check runs after the move, so the ray starts at the new position and
            // looks one motion step ahead.
            checkCollisions();
        } else {
            // 碰撞后，继续运行一段时间确保攻击完成
            if (f_19797_ > 5) {
                this.m_146870_();
            }
        }

        // 设置最大存活时间（10秒）
        if (f_19797_ >= 200) {
            // This limit also applies when there has been no collision.
            this.m_146870_();
        }
    }

    private void updateClientSide() {
        Vec3 motion = this.m_20184_();
        Vec3 newPos = this.m_20182_().m_82549_(motion);
        this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
    }

    private void moveEntity() {
        Vec3 motion = this.m_20184_();
        Vec3 newPos = this.m_20182_().m_82549_(motion);
        this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
    }

    private void checkCollisions() {
        // 首先检查方块碰撞
        HitResult blockHit = this.m_9236_().m_45547_(new ClipContext(
                this.m_20182_(),
                this.m_20182_().m_82549_(this.m_20184_()),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                this
        ));

        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            handleCollision();
            return;
        }

        // 检查实体碰撞
        AABB collisionBox = this.m_20191_().m_82369_(this.m_20184_());
        List<Entity> entities = this.m_9236_().m_45933_(this, collisionBox);

        for (Entity entity : entities) {
            // Only the first LivingEntity that is neither the arrow itself nor its owner is hit.
            // With no owner, getOwner is null and only the arrow itself is excluded.
            if (entity instanceof LivingEntity target && target != this && target != getOwner()) {
                handleCollision();
                attackEntity(target);
                break;
            }
        }
    }

    private void handleCollision() {
        hasCollided = true;
        // Zero velocity keeps later moveEntity calls in place until removal.
        this.m_20256_(Vec3.f_82478_);
        playCollisionEffects();
    }

    // 按当前朝向设置初始速度
    private void applyInitialVelocity() {
        // Worked example: yaw 90 and pitch 0 give (-1, 0, 0), scaled by the default 1.5 to (-1.5,
        // 0, 0). The pitch only enters through its sine and cosine, so pitch 90 gives (0, -1.5, 0)
        // whatever the yaw.
        float yRotRad = this.m_146908_() * ((float)Math.PI / 180F);
        float xRotRad = this.m_146909_() * ((float)Math.PI / 180F);
        double motionX = -Math.sin(yRotRad) * Math.cos(xRotRad);
        double motionY = -Math.sin(xRotRad);
        double motionZ = Math.cos(yRotRad) * Math.cos(xRotRad);

        Vec3 motion = new Vec3(motionX, motionY, motionZ).m_82490_(flightSpeed);
        this.m_20256_(motion);
    }

    public void setFlightSpeed(float speed) {
        this.flightSpeed = speed;
    }

    @Override
    public Armature getArmature() {
        // Each call creates a new accessor, using the same namespace and path as ArrowAnimations.
        return Armatures.ArmatureAccessor.create("tde", "entity/only_root", Armature::new).get();
    }

    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        return Meshes.MeshAccessor.create("tde", "entity/arrow/arrow_1", (jsonModelLoader) -> jsonModelLoader.loadSkinnedMesh((arrayMap, parts, parent, properties) -> new SkinnedMesh(arrayMap, parts, parent, properties)));
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde", "textures/entity/arrow/arrow_1.png");
    }

    // 攻击实体
    private void attackEntity(LivingEntity target) {
        // The damage source is always built from the arrow's own patch with EMPTY_ANIMATION; only
        // the patch that performs the attack differs. getOwner runs again inside getOwnerPatch.
        if (this.getOwner() != null) {
            this.getOwnerPatch().attack(this.getPatch().getDamageSource(Animations.EMPTY_ANIMATION, InteractionHand.MAIN_HAND), target, InteractionHand.MAIN_HAND);
        } else {
            this.getPatch().attack(this.getPatch().getDamageSource(Animations.EMPTY_ANIMATION, InteractionHand.MAIN_HAND), target, InteractionHand.MAIN_HAND);
        }
    }

    // 播放碰撞效果
    private void playCollisionEffects() {
        this.m_5496_(EpicFightSounds.BLADE_HIT.get(), 1.0F, 1.0f);

        // Particles are sent only when the level is a ServerLevel; the sound call above has no
        // such check.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123797_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    20,
                    0.2, 0.2, 0.2,
                    0.1
            );
        }
    }

    // 瞄准实体目标
    public void aimAtEntity(Entity target) {
        // A null target leaves the current rotation unchanged.
        if (target == null) return;

        Vec3 eyePos = this.m_146892_();
        Vec3 targetPos = target.m_146892_();

        // 计算瞄准方向
        Vec3 direction = targetPos.m_82546_(eyePos).m_82541_();

        // 计算水平距离
        double horizontalDistance = direction.m_165924_();

        // 计算水平角度（Yaw）
        float yRot = (float)(Mth.m_14136_(direction.f_82479_, direction.f_82481_) * -57.29577951308232);
        // 计算垂直角度（Pitch）
        float xRot = (float)(Mth.m_14136_(direction.f_82480_, horizontalDistance) * -57.29577951308232);

        // 应用旋转
        this.m_146922_(yRot);
        this.m_146926_(xRot);

        // 更新前一帧的旋转值以避免插值问题
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Returns the unfinished builder, unlike SkillEntity.getDefaultAttribute, and sets
        // f_22276_ to 1.0 and f_22281_ to 0.0 on top of Mob.m_21552_.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22281_, 0.0D);
    }
}
