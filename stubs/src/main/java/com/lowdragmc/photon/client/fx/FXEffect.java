// Stand-in for Photon's common effect base: an FX placed in a level with offset, rotation, scale and
// the multi/forced-death flags; every emitted effect is recorded in STARTED.
package com.lowdragmc.photon.client.fx;

import com.lowdragmc.photon.client.gameobject.IFXObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public abstract class FXEffect {
    public static final List<FXEffect> STARTED = new ArrayList<>();
    private static final List<FXEffect> RUNNING = new ArrayList<>();

    public final FX fx;
    public final Level level;
    public final Vector3f offset = new Vector3f();
    public final Vector3f rotation = new Vector3f();
    public final Vector3f scale = new Vector3f(1, 1, 1);
    public boolean allowMulti;
    public boolean forcedDeath;
    public FXRuntime runtime;

    protected FXEffect(FX fx, Level level) {
        this.fx = fx;
        this.level = level;
    }

    public void setOffset(double x, double y, double z) {
        offset.set((float) x, (float) y, (float) z);
    }

    public void setRotation(double x, double y, double z) {
        rotation.set((float) x, (float) y, (float) z);
    }

    public void setAllowMulti(boolean allowMulti) {
        this.allowMulti = allowMulti;
    }

    public void setForcedDeath(boolean forcedDeath) {
        this.forcedDeath = forcedDeath;
    }

    public FXRuntime getRuntime() {
        return runtime;
    }

    // The thing the effect is attached to (an entity or a block position)
    protected abstract Object target();

    // Where the root goes when the effect starts
    protected abstract Vector3f startPosition();

    // Unless several are allowed, an effect does not start while the same FX still runs on the same target
    public void start() {
        RUNNING.removeIf(other -> !other.runtime.isAlive());
        if (!allowMulti) {
            for (FXEffect other : RUNNING) {
                if (other != this && other.fx == fx && other.target().equals(target())) return;
            }
        }
        runtime = fx.createRuntime();
        IFXObject root = runtime.getRoot();
        root.updatePos(startPosition());
        root.updateRotation(rotation);
        root.updateScale(scale);
        runtime.emmit(this);
        RUNNING.add(this);
    }

    public void updateFXObjectTick(IFXObject fxObject) {
    }

    public void updateFXObjectFrame(IFXObject fxObject, float partialTicks) {
    }
}
