package com.zalnevo.tde.photon;

import com.lowdragmc.photon.client.fx.EntityEffect;
import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.gameobject.IFXObject;
import com.zalnevo.tde.util.TDEAnimationUtils;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Entity-attached effect whose root sits on a joint of the entity's armature (moved by offset in
 * the joint's own frame), optionally limited by age.
 */
@OnlyIn(value = Dist.CLIENT)
public class JointEffect extends EntityEffect {
    public final Entity entity;
    /**
     * A null joint, or an entity without an Epic Fight patch, means the entity position plus offset.
     */
    @Nullable
    private final Joint joint;
    private final Vec3f offset;
    /**
     * True: the root follows the joint every frame. False: it stays where the joint was at start.
     */
    private final boolean updatePos;
    private int age;

    /**
     * Zero or negative means no age limit.
     */
    private final int maxAge;

    public JointEffect(FX fx, Level level, Entity entity, @Nullable Joint joint, Vec3f offset, int maxAge, boolean canupdatePos, boolean allowMulti) {
        super(fx, level, entity, AutoRotate.NONE);
        this.entity = entity;
        this.joint = joint;
        this.offset = offset;
        this.maxAge = maxAge;
        this.updatePos = canupdatePos;
        this.allowMulti = allowMulti;
    }

    /**
     * No offset; allowMulti defaults to true, so several copies may run on one entity.
     */
    public JointEffect(FX fx, Level level, Entity entity, @Nullable Joint joint, int maxAge, boolean canupdatePos) {
        this(fx, level, entity, joint, Vec3f.ZERO, maxAge, canupdatePos, true);
    }

    private Vector3f jointPosition() {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(this.entity, LivingEntityPatch.class);
        Vec3 pos = patch != null ? TDEAnimationUtils.getJointWorldPos(patch, this.joint, this.offset)
                : this.entity.m_20182_().m_82520_(this.offset.x, this.offset.y, this.offset.z);
        return new Vector3f((float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_);
    }

    @Override
    public void start() {
        super.start();
        // The root is moved from the entity position to the joint.
        if (this.runtime != null) {
            this.runtime.getRoot().updatePos(jointPosition());
        }
    }

    @Override
    public void updateFXObjectTick(IFXObject fxObject) {
        super.updateFXObjectTick(fxObject);
        if (this.runtime != null && fxObject == this.runtime.root) {
            this.age += 1;
            if (this.maxAge > 0 && this.age >= this.maxAge) {
                this.runtime.destroy(forcedDeath);
            }
        }
    }

    @Override
    public void updateFXObjectFrame(IFXObject fxObject, float partialTicks) {
        if (this.updatePos && this.runtime != null && fxObject == this.runtime.root) {
            fxObject.updatePos(jointPosition());
        }
    }
}
