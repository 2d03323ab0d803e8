// Stand-in for Photon's EntityEffect: an FX that follows an entity (position plus offset) and ends when
// the entity is gone.
package com.lowdragmc.photon.client.fx;

import com.lowdragmc.photon.client.gameobject.IFXObject;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class EntityEffect extends FXEffect {
    /**
     * Only NONE exists here, whereas Photon's AutoRotate also has modes that turn the effect with
     * the entity.
     */
    public enum AutoRotate { NONE }

    public final Entity entity;
    public final AutoRotate autoRotate;

    public EntityEffect(FX fx, Level level, Entity entity, AutoRotate autoRotate) {
        super(fx, level);
        this.entity = entity;
        this.autoRotate = autoRotate;
    }

    @Override
    protected Object target() {
        return entity;
    }

    @Override
    protected Vector3f startPosition() {
        return at(entity.m_20182_());
    }

    private Vector3f at(Vec3 pos) {
        return new Vector3f((float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_).add(offset);
    }

    @Override
    public void updateFXObjectTick(IFXObject fxObject) {
        if (runtime != null && fxObject == runtime.root && !entity.m_6084_()) runtime.destroy(forcedDeath);
    }

    @Override
    public void updateFXObjectFrame(IFXObject fxObject, float partialTicks) {
        if (runtime != null && fxObject == runtime.root) fxObject.updatePos(at(entity.m_20318_(partialTicks)));
    }
}
