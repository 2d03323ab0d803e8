/*
 * Drives a homing soul fireball. Each update it adds its motion to its position, tests the segment
 * it just covered for an entity hit and then a block hit, takes GRAVITY off the motion, and steers
 * toward a target. Steering aims at firstTargetPos until the ball is within 0.5 of it, and after
 * that at the target that getOwnerPatch() reports. A hit, or f_19797_ passing MAX_LIFETIME, runs
 * explode and removes the ball; a hit also first spawns a SoulGroundFlameEntity at the hit point.
 * On the client explode only shows the boom effect, while on the server it plays a sound and
 * applies falloff damage and stacking SOUL_FIRE_INFLICTION to nearby living entities other than
 * the owner.
 */
package com.zalnevo.tde.entity.skill.se_1;

import com.lowdragmc.photon.client.fx.BlockEffect;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.effect.TDEMobEffects;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.skill.SkillEntity;
import com.zalnevo.tde.photon.PosEffect;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SoulFireBallEntity extends SkillEntity {
    private static final double BASE_SPEED = 0.6f;
    private static final double TRACKING_STRENGTH = 0.03;
    private static final double GRAVITY = 0.005;
    private static final int MAX_LIFETIME = 300;
    private static final float DAMAGE_RADIUS = 2.0f;
    private static final float BASE_DAMAGE = 10.0f;
private Vec3 firstTargetPos=null;
    /**
     * Peak damage dealt by explode at dist 0. It starts at BASE_DAMAGE and setDamageAmount
     * replaces it.
     */
    private float damageAmount = BASE_DAMAGE;
    private int ignoreOwnerTicks = 5; // 忽略拥有者5 ticks
    private LivingEntity target;

    public SoulFireBallEntity(EntityType<? extends SkillEntity> entityType, Level level) {
        super(entityType, level);
    }

    public SoulFireBallEntity(EntityType<? extends SkillEntity> entityType, LivingEntity owner, Level level) {
        super(entityType, owner);
        // The ball starts at the owner's x and z, 0.1 below m_20188_(), with its motion set to the
        // owner's look vector scaled by BASE_SPEED.
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        Vec3 look = owner.m_20154_();
        this.m_20256_(look.m_82490_(BASE_SPEED));
    }
    public SoulFireBallEntity(EntityType<? extends SkillEntity> entityType, LivingEntity owner,Vec3 targetPos, Level level) {
        super(entityType, owner);
        // This constructor only records targetPos for the opening homing phase and sets no
        // position or motion itself.
        firstTargetPos=targetPos;
    }

    public void setDamageAmount(float damage) {
        this.damageAmount = damage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Once f_19797_ exceeds MAX_LIFETIME (first at 301), the ball explodes and is removed
        // without moving, colliding or steering that update.
        if (this.f_19797_ > MAX_LIFETIME) {
            explode();
            this.m_146870_();
            return;
        }

        // 更新忽略tick计数器
        if (this.ignoreOwnerTicks > 0) {
            this.ignoreOwnerTicks--;
        }

        // 手动移动实体
        Vec3 oldPos = this.m_20182_();
        // oldPos is kept so that the segment from it to the new position can be tested for hits
        // after the move.
        Vec3 movement = this.m_20184_();
        Vec3 newPos = oldPos.m_82549_(movement);

        // 更新位置
        this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);

        // 碰撞检测
        checkCollisions(oldPos);

        // 应用重力
        Vec3 newMovement = movement.m_82520_(0, -GRAVITY, 0);

        // 添加目标追踪
        if (firstTargetPos!=null) {
            // Homing on firstTargetPos ends once the ball is within 0.5 of it. From then on the
            // else branch steers toward the owner patch's target instead.
            if (this.m_20182_().m_82554_(firstTargetPos)<0.5) {
                firstTargetPos=null;
            } else {
                Vec3 toTarget = firstTargetPos.m_82546_(this.m_20182_()).m_82541_();
                // Steering keeps 97% of the gravity-adjusted motion and adds a unit vector toward
                // the point times 0.03 × 0.6 ≈ 0.018. Under a steady pull the speed along it
                // settles where v = 0.97v + 0.018, which is about 0.6, the same as BASE_SPEED.
                newMovement = newMovement.m_82490_(0.97).m_82549_(toTarget.m_82490_(TRACKING_STRENGTH * BASE_SPEED));
            }
        }else {

            if (this.getOwnerPatch() != null) {
                // The target is re-read every update, so the ball follows whatever the owner patch
                // reports now, and the field is overwritten each time.
                this.target = this.getOwnerPatch().getTarget();

                if (this.target != null && this.target.m_6084_()) {
                    // The aim point is the target's position raised by half of m_20206_(), not its
                    // feet.
                    Vec3 targetPos = this.target.m_20182_().m_82520_(0, this.target.m_20206_() / 2, 0);
                    Vec3 toTarget = targetPos.m_82546_(this.m_20182_()).m_82541_();
                    newMovement = newMovement.m_82490_(0.97).m_82549_(toTarget.m_82490_(TRACKING_STRENGTH * BASE_SPEED));
                }
            }
        }
        // The motion set here, gravity and steering included, is what the next update adds to the
        // position.
        this.m_20256_(newMovement);

        // 尾迹效果
        if (this.m_9236_().f_46443_ && this.m_6084_()) {
            var fx = FXHelper.getFX(new ResourceLocation("photon:skill/se_1/soulfireball"));
            // 生成尾迹
            Vec3 lastTickPos = new Vec3(this.f_19790_, this.f_19791_, this.f_19792_);
            // step is 30% of the move since the last position. i from 1 to 3 places trail effects
            // at 30%, 60% and 90% of the way; a move of 0.6 along x puts them 0.18, 0.36 and 0.54
            // past the previous position.
            Vec3 step = this.m_20182_().m_82546_(lastTickPos).m_82490_(0.3f);
            for (int i = 1; i < 4; i++) {
                new PosEffect(fx, this.m_9236_(), this, lastTickPos.m_82549_(step.m_82490_(i)), 8, false, true).start();

            }
        }
    }

    /**
     * Entity hits take priority: the block ray is cast only when no entity lies along the segment,
     * so at most one collision handler runs per call.
     */
    private void checkCollisions(Vec3 startPos) {
        Vec3 endPos = this.m_20182_();
        endPos.m_82546_(startPos);

        // 实体碰撞检测
        EntityHitResult entityHit = findEntityCollision(startPos, endPos);
        if (entityHit != null) {
            onEntityCollision(entityHit);
            return;
        }

        // 方块碰撞检测
        BlockHitResult blockHit = this.m_9236_().m_45547_(new ClipContext(
                startPos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        // The clip uses block collider shapes and Fluid.NONE, so passing through fluids triggers
        // nothing.
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            onBlockCollision(blockHit);
        }
    }

    private EntityHitResult findEntityCollision(Vec3 startPos, Vec3 endPos) {
        // Candidates come from the ball's own box stretched back over the segment travelled. Each
        // candidate's box is grown by 1.0 on every side, so passing within one block of an entity
        // counts as a hit.
        AABB collisionBox = this.m_20191_().m_82369_(startPos.m_82546_(endPos));
        // The owner and the ball itself are skipped. The first entity in list order whose grown
        // box meets the segment is returned, which is not necessarily the nearest one.
        for (Entity entity : this.m_9236_().m_45933_(this, collisionBox)) {
            // 忽略射出技能的实体（拥有者）
            if (entity == this.getOwner()) continue;

            // 忽略当前实体
            if (entity == this) continue;

            AABB entityBox = entity.m_20191_().m_82400_(1.0);
            Optional<Vec3> collisionPoint = entityBox.m_82371_(startPos, endPos);

            if (collisionPoint.isPresent()) {
                return new EntityHitResult(entity, collisionPoint.get());
            }
        }
        return null;
    }

    /**
     * A flame is spawned where the segment entered the target's grown box, then the ball explodes
     * and is removed.
     */
    private void onEntityCollision(EntityHitResult hitResult) {
        // 如果是拥有者，忽略碰撞
        if (hitResult.m_82443_() == this.getOwner()) {
            return;
        }

        // 在碰撞点创建灵魂地焰
        createGroundFlame(hitResult.m_82450_());

        explode();
        this.m_146870_();
    }

    /**
     * The flame starts from the block hit location on the struck face, and the upward scan in
     * createGroundFlame then settles its height.
     */
    private void onBlockCollision(BlockHitResult hitResult) {
        // 在碰撞面创建灵魂地焰
        createGroundFlame(hitResult.m_82450_());

        explode();
        this.m_146870_();
    }

    /**
     * Runs on the server only. x and z stay those of the hit point, and y becomes the first block
     * row upward that fails m_280296_() below m_151558_(). For example, a hit at y 64.3 where rows
     * 64 and 65 pass the check and 66 does not gives y = 66.0. If the scan reaches m_151558_(), y
     * is the hit's y plus 0.1.
     */
    private void createGroundFlame(Vec3 position) {
        if (this.m_9236_().f_46443_) return;

        // 确保火焰生成在方块顶面
        double x = position.f_82479_;
        double y = position.f_82480_;
        double z = position.f_82481_;

        // 找到方块顶面的Y坐标
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(x, y, z);
        Level level = this.m_9236_();

        // 向上寻找空气方块
        while (mutablePos.m_123342_() < level.m_151558_() &&
                level.m_8055_(mutablePos).m_280296_()) {
            mutablePos.m_122184_(0, 1, 0);
        }

        // 如果找到空气方块，使用新的Y坐标
        if (mutablePos.m_123342_() < level.m_151558_()) {
            y = mutablePos.m_123342_();
        } else {
            y += 0.1; // 如果没找到空气，稍微抬高一点
        }

        // The flame gets the ball's owner, so it skips the same entity when applying its effects.
        SoulGroundFlameEntity groundFlame = new SoulGroundFlameEntity(
                TDEEntities.SOUL_GROUND_FLAME.get(), this.getOwner(), level, x, y, z);
        level.m_7967_(groundFlame);

        // 音效
        level.m_6263_(null, x, y, z,
                SoundEvents.f_11936_,
                SoundSource.BLOCKS,
                1.0f, 0.8f);
    }

    @Override
    public void m_142687_(Entity.RemovalReason pReason) {
        super.m_142687_(pReason);
    }

    private void explode() {
        // On the client only the boom effect is shown; nothing is spawned, played or damaged
        // there, and the removal after it takes effect.
        if (this.m_9236_().f_46443_) {
            var fx = FXHelper.getFX(new ResourceLocation("photon:skill/se_1/soulfireball_boom"));
            if (fx != null) {
                BlockPos blockPos = this.m_20097_(); // 获取方块位置
                var blockEffect = new BlockEffect(fx, this.m_9236_(), blockPos);
                blockEffect.setOffset(0, 0, 0); // 设置偏移
                blockEffect.setAllowMulti(true);
                blockEffect.setForcedDeath(true);

                blockEffect.start(); // 启动效果
            }
            return;
        }
        // 爆炸效果
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_,
                SoundSource.HOSTILE,
                4.0f, (1.0f + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f) * 0.7f);

        // 伤害范围内的实体
        AABB damageArea = this.m_20191_().m_82400_(DAMAGE_RADIUS);
        // Candidates come from the box grown by DAMAGE_RADIUS, and the dist check below keeps only
        // those closer than 2.
        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
            // 跳过拥有者，但允许命中其他所有生物
            if (entity == this.getOwner()) continue;

            double dist = this.m_20270_(entity);
            if (dist < DAMAGE_RADIUS) {
                // Damage falls linearly with dist. With damageAmount 10, dist 0.5 gives 10 × (1 −
                // 0.25) = 7.5 and dist 1.5 gives 2.5.
                float damage = damageAmount * (1 - (float)(dist / DAMAGE_RADIUS));
                MobEffectInstance effect = entity.m_21124_(TDEMobEffects.SOUL_FIRE_INFLICTION.get());
                // An existing effect is replaced by one a level higher with its duration reset to
                // 100; for example, level 3 becomes 4.
                if (effect != null) {
                // 提升等级并重新应用（持续时间重置）
                    MobEffectInstance newEffect = new MobEffectInstance(
                            TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                            100,
                            effect.m_19564_() + 1, // 等级+1
                            false, false, true
                    );
                    // At level 9 or above the new level is held at 9 instead, so level 9 stays 9.
                    if (effect.m_19564_() >= 9) {
                        newEffect = new MobEffectInstance(
                                TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                                100, 9, // 最大等级9
                                false, false, true
                        );
                    }
                    // 应用新效果（会自动替换旧效果）
                    entity.m_7292_(newEffect);
                    } else {

                    // A first hit starts the effect at level 0 for 100.
                    MobEffectInstance newEffect = new MobEffectInstance(
                            TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                            100, 0, false, false, true
                    );
                    entity.m_7292_(newEffect);
                }

                // Damage comes after the effect is applied, with a source built from this ball and
                // its owner.
                entity.m_6469_(entity.m_269291_().m_269036_(this, this.getOwner()), damage);
            }
        }
    }    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6051_() {
        return false;
    }


}
