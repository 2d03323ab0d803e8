// Stand-in for Photon's FX runtime: one running copy of an FX, with its root object, the effect that
// emitted it, and tick/frame passes that hand each object to that effect.
package com.lowdragmc.photon.client.fx;

import com.lowdragmc.photon.client.gameobject.FXObject;
import com.lowdragmc.photon.client.gameobject.IFXObject;

import java.util.ArrayList;
import java.util.List;

public class FXRuntime {
    public final FX fx;
    public final IFXObject root = new FXObject();
    // The root first; a run may add more objects (e.g. particle emitters)
    public final List<IFXObject> objects = new ArrayList<>(List.of(root));
    public FXEffect effect;
    private boolean emitted;
    private boolean destroyed;
    public boolean destroyedForcibly;

    public FXRuntime(FX fx) {
        this.fx = fx;
    }

    public IFXObject getRoot() {
        return root;
    }

    public void emmit(FXEffect effect) {
        this.effect = effect;
        this.emitted = true;
        FXEffect.STARTED.add(effect);
    }

    public void destroy(boolean force) {
        destroyed = true;
        destroyedForcibly |= force;
    }

    public boolean isAlive() {
        return emitted && !destroyed;
    }

    public void tick() {
        for (IFXObject object : new ArrayList<>(objects)) {
            if (!isAlive()) return;
            effect.updateFXObjectTick(object);
        }
    }

    public void frame(float partialTicks) {
        for (IFXObject object : new ArrayList<>(objects)) {
            if (!isAlive()) return;
            effect.updateFXObjectFrame(object, partialTicks);
        }
    }
}
