/*
 * Runs a Photon FX on the client at a fixed world position, tied to an entity only for its
 * lifetime. start first prunes finished effects from the shared CACHE. If the entity passes
 * m_6084_, it builds a runtime, places its root at pos, emits it and records itself under the
 * entity; with allowMulti false it skips starting when a live cached effect has the same FX.
 * updateFXObjectTick then counts ticks and reapplies startRotation to particle emitters. It
 * destroys the runtime and leaves CACHE once maxAge is reached or the entity fails m_6084_, and
 * destroy ends it early.
 */
package com.zalnevo.tde.photon;

import com.lowdragmc.photon.client.fx.EntityEffect;
import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.gameobject.IFXObject;
import com.lowdragmc.photon.client.gameobject.emitter.data.number.NumberFunction3;
import com.lowdragmc.photon.client.gameobject.emitter.particle.ParticleEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

@OnlyIn(value= Dist.CLIENT)
public class PosEffect extends EntityEffect {

    /**
     * Shared per-entity list of started effects; entries are added only in start, which first
     * drops those whose runtime has ended, and the key is dropped once its list empties.
     */
    public static Map<Entity, List<PosEffect>> CACHE = new HashMap<>();
    public final Entity entity;
    private final boolean updatePos;
    private final Vec3 pos;
    private final NumberFunction3 startRotation;
    /**
     * Advanced once per updateFXObjectTick call, whichever FX object that call is for.
     */
    private int age;

    /**
     * Zero or below, such as this -1, means no age limit.
     */
    private int maxAge = -1;

    public PosEffect(FX fx, Level level, Entity entity, Vec3 pos, int maxAge, boolean canupdatePos, boolean allowMulti, NumberFunction3 startRotation) {
        super(fx, level, entity, AutoRotate.NONE);
        this.entity = entity;
        this.maxAge = maxAge;
        this.allowMulti = allowMulti;
        this.updatePos = canupdatePos;
        this.pos = pos;
        this.startRotation = startRotation;
    }

    public PosEffect(FX fx, Level level, Entity entity, Vec3 pos, int maxAge, boolean canupdatePos, boolean allowMulti) {
        super(fx, level, entity, AutoRotate.NONE);
        this.entity = entity;
        this.maxAge = maxAge;
        this.allowMulti = allowMulti;
        this.updatePos = canupdatePos;
        this.pos = pos;
        this.startRotation = null;
    }

    /**
     * allowMulti defaults to true here, so repeated starts on one entity each create their own
     * runtime.
     */
    public PosEffect(FX fx, Level level, Entity entity, Vec3 pos, int maxAge, boolean canupdatePos) {
        this(fx, level, entity, pos, maxAge, canupdatePos, true);
    }

    @Override
    public void updateFXObjectTick(IFXObject fxObject) {
        super.updateFXObjectTick(fxObject);

        if (fxObject instanceof ParticleEmitter particleEmitter) {
            // The emitter config is overwritten with startRotation on every tick, not just once.
            if (this.startRotation != null) {
                var config = particleEmitter.config;
                config.setStartRotation(this.startRotation);
            }
        }

        this.age += 1;
        // With maxAge 20, the twentieth counted call brings age to 20 and ends the effect.
        if (this.maxAge > 0 && this.age >= this.maxAge) {
            this.runtime.destroy(forcedDeath);
            removeFromCache();
        }
        // destroy the effect once the entity is gone
        if (this.runtime != null && fxObject == this.runtime.root) {
            if (!this.entity.m_6084_()) {
                this.runtime.destroy(forcedDeath);
                removeFromCache();
            }
        }
    }

    public void setMaxAge(int ticks) {
        this.maxAge = ticks;
    }

    /**
     * Does nothing when start never created a runtime, for example when the entity failed m_6084_
     * or a duplicate blocked the start.
     */
    public void destroy() {
        if (this.runtime != null) {
            this.runtime.destroy(forcedDeath);
            removeFromCache();
        }
    }

    /**
     * Deleting the emptied key keeps CACHE from holding the entity after its last effect ends.
     */
    private void removeFromCache() {
        var list = CACHE.get(this.entity);
        if (list != null) {
            list.remove(this);
            if (list.isEmpty()) {
                CACHE.remove(this.entity);
            }
        }
    }

    @Override
    public void updateFXObjectFrame(IFXObject fxObject, float partialTicks) {

    }

    @Override
    public void start() {
        // An effect that ended by itself (no age limit, its entity alive) leaves the cache here.
        CACHE.values().forEach(list -> list.removeIf(effect -> effect.getRuntime() != null && !effect.getRuntime().isAlive()));
        CACHE.values().removeIf(List::isEmpty);
        // When the entity fails m_6084_, nothing is created or cached and runtime stays unset.
        if (this.entity.m_6084_()) {
            var list = CACHE.computeIfAbsent(this.entity, p -> new ArrayList<>());

            if (!this.allowMulti) {
                var iter = list.iterator();
                while (iter.hasNext()) {
                    var gfxEntityEffect = iter.next();
                    boolean removed = false;
                    if (gfxEntityEffect.getRuntime() != null && !gfxEntityEffect.getRuntime().isAlive()) {
                        iter.remove();
                        removed = true;
                    }
                    // A match by equals or by equal FX locations blocks the start, and two null
                    // locations count as equal; entries found dead in this loop are removed and
                    // never block.
                    if ((gfxEntityEffect.fx.equals(this.fx) || Objects.equals(gfxEntityEffect.fx.getFxLocation(), this.fx.getFxLocation())) && !removed) {
                        return;
                    }
                }
            }

            this.runtime = this.fx.createRuntime();
            var root = this.runtime.getRoot();
            root.updatePos(new Vector3f((float) this.pos.f_82479_, (float) this.pos.f_82480_, (float) this.pos.f_82481_));
            root.updateRotation(this.rotation);
            root.updateScale(this.scale);
            this.runtime.emmit(this);

            // Added only after emission, so every cached entry has a runtime when later starts
            // prune by isAlive.
            list.add(this);
        }
    }
}
