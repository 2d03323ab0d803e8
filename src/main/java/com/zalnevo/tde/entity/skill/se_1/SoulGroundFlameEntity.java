/*
 * Stationary soul-fire patch that the fireball spawns, removed once f_19797_ reaches MAX_DURATION.
 * On the client each update starts the ground-flame joint effect. On the server each update first
 * checks for crowding, and when more than 10 flames lie within 5 of this one's box, every one of
 * them explodes and is removed. It then stacks SOUL_FIRE_INFLICTION on living entities in a thin
 * box over the flame every 20th value of f_19797_. explode raises the effect by 3 at once over a
 * wider radius and deals no damage.
 */
package com.zalnevo.tde.entity.skill.se_1;

import com.lowdragmc.photon.client.fx.BlockEffect;
import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.effect.TDEMobEffects;
import com.zalnevo.tde.entity.skill.SkillEntity;
import com.zalnevo.tde.photon.JointEffect;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import yesman.epicfight.api.utils.math.Vec3f;

public class SoulGroundFlameEntity extends SkillEntity {
    private static final int MAX_DURATION = 400; // 20秒持续时间
    private static final float DAMAGE_RADIUS = 0.6f;
    private static final float DAMAGE_PER_TICK = 2.0f;
    private static final float WIDTH = 1f; // 宽度
    private static final float HEIGHT = 0.2f; // 高度

    public SoulGroundFlameEntity(EntityType<? extends SkillEntity> entityType, Level level) {
        super(entityType, level);
        this.m_20242_(true); // 无重力
        this.m_20331_(true); // 无敌

    }

    public SoulGroundFlameEntity(EntityType<? extends SkillEntity> entityType, LivingEntity owner, Level level, double x, double y, double z) {
        this(entityType, level);
        // tame is called only with a non-null owner. The position is then set from the given
        // coordinates after the delegating constructor has run.
        if (owner != null) this.tame(owner);
        this.m_6034_(x, y, z);
    }

    @Override
    protected AABB m_142242_() {
        // The box is centred on x and z, 1 wide and 0.2 tall upward from y. At (10, 64, 10) it
        // spans (9.5, 64, 9.5) to (10.5, 64.2, 10.5).
        return new AABB(this.m_20185_() - WIDTH/2, this.m_20186_(), this.m_20189_() - WIDTH/2,
                this.m_20185_() + WIDTH/2, this.m_20186_() + HEIGHT, this.m_20189_() + WIDTH/2);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The flame is removed when f_19797_ reaches MAX_DURATION (400), before any effect or
        // crowding check runs that update.
        if (this.f_19797_ >= MAX_DURATION) {
            this.m_146870_();
            return;
        }

        if (this.m_9236_().f_46443_) {
            ResourceLocation fxLocation = new ResourceLocation("photon", "skill/se_1/soulgroundflame");

            FX fx = FXHelper.getFX(fxLocation);
            // A new joint effect is started on every client update while the flame exists.
            new JointEffect(fx, m_9236_(), this, null, new Vec3f(0, 0, 0), 4, true, true).start();
        } else {
            // 火焰逻辑
            AABB damageArea = this.m_20191_().m_82400_(5);
            // The crowding sweep takes every flame in the box grown by 5, this one included, and
            // makes each explode and be removed.
            if (this.m_9236_().m_45976_(SoulGroundFlameEntity.class, damageArea).size()>10){
                for (SoulGroundFlameEntity soulGroundFlameEntity : this.m_9236_().m_45976_(SoulGroundFlameEntity.class,
                        damageArea))  {
                    soulGroundFlameEntity.explode();
                    soulGroundFlameEntity.m_146870_();
                }
            }
            // 应用持续效果
            applyDamageToEntities();

        }
    }
    public void explode( ) {
        if (this.m_9236_().f_46443_) return;
        var fx = FXHelper.getFX(new ResourceLocation("photon:skill/se_1/soulfireball_boom"));
        if (fx != null) {
            BlockPos blockPos = this.m_20097_(); // 获取方块位置
            var blockEffect = new BlockEffect(fx, this.m_9236_(), blockPos);
            blockEffect.setAllowMulti(true);
            blockEffect.setForcedDeath(true);
            blockEffect.start(); // 启动效果
        }
        // 爆炸效果
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_,
                SoundSource.HOSTILE,
                4.0f, (1.0f + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2f) * 0.7f);

        // 范围内的实体
        AABB damageArea = this.m_20191_().m_82400_(2.0);
        // Candidates come from the box grown by 2.0, then the dist < 2.5 check filters them. Owner
        // skipping matches the fireball's explode.
        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
            // 跳过拥有者，但允许命中其他所有生物
            if (entity == this.getOwner()) continue;

            double dist = this.m_20270_(entity);
            if (dist < 2.5) {
                MobEffectInstance effect = entity.m_21124_(TDEMobEffects.SOUL_FIRE_INFLICTION.get());
                // An existing effect gains 3 levels with its duration reset to 100, so level 4
                // becomes 7.
                if (effect != null) {
                    // 提升等级并重新应用（持续时间重置）
                    MobEffectInstance newEffect = new MobEffectInstance(
                            TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                            100,
                            effect.m_19564_() + 3, // 等级+3
                            false, false, true
                    );
                    // From level 7 up the result is fixed at 9, so level 6 becomes 9 and level 8
                    // also becomes 9.
                    if (effect.m_19564_() >= 7) {
                        newEffect = new MobEffectInstance(
                                TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                                100, 9, // 最大等级9
                                false, false, true
                        );
                    }
                    // 应用新效果（会自动替换旧效果）
                    entity.m_7292_(newEffect);
                } else {
                    MobEffectInstance newEffect = new MobEffectInstance(
                            TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                            100, 0, false, false, true
                    );
                    entity.m_7292_(newEffect);
                }
            }
        }
    }


    private void applyDamageToEntities() {
        // The area is 1.2 wide around x and z (DAMAGE_RADIUS 0.6 each way) and HEIGHT tall from y,
        // a little wider than the flame's own box.
        AABB damageArea = new AABB(this.m_20185_() - DAMAGE_RADIUS, this.m_20186_(),
                this.m_20189_() - DAMAGE_RADIUS, this.m_20185_() + DAMAGE_RADIUS,
                this.m_20186_() + HEIGHT, this.m_20189_() + DAMAGE_RADIUS);


        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, damageArea)) {
            // 仅对非拥有者、非无敌的实体每20 tick施加效果
            if (entity != this.getOwner() && !entity.m_20147_( ) &&this.f_19797_ % 20 == 0) {
                MobEffectInstance effect = entity.m_21124_(TDEMobEffects.SOUL_FIRE_INFLICTION.get());
                if (effect != null) {
                    // 提升等级并重新应用（持续时间重置）
                    MobEffectInstance newEffect = new MobEffectInstance(
                            TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                            50,
                            effect.m_19564_() + 1, // 等级+1
                            false, false, true
                    );
                    // At level 9 or above the level is held at 9.
                    if (effect.m_19564_() >= 9) {
                        newEffect = new MobEffectInstance(
                                TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                                50, 9, // 最大等级9
                                false, false, true
                        );
                    }
                    // 应用新效果（会自动替换旧效果）
                    entity.m_7292_(newEffect);
                } else {
                    MobEffectInstance newEffect = new MobEffectInstance(
                            TDEMobEffects.SOUL_FIRE_INFLICTION.get(),
                            50, 0, false, false, true
                    );
                    entity.m_7292_(newEffect);
                }
            }
        }
    }

    @Override
    public boolean m_6087_() {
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
