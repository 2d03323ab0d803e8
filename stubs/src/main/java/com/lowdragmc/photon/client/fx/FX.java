// Stand-in for Photon's FX: an effect known by its id; no file is loaded, runtimes are made on demand.
package com.lowdragmc.photon.client.fx;

import net.minecraft.resources.ResourceLocation;

public class FX {
    private final ResourceLocation fxLocation;

    public FX(ResourceLocation fxLocation) {
        this.fxLocation = fxLocation;
    }

    public ResourceLocation getFxLocation() {
        return fxLocation;
    }

    public FXRuntime createRuntime() {
        return new FXRuntime(this);
    }

    public FXRuntime createRuntime(boolean force) {
        return new FXRuntime(this);
    }

    @Override
    public String toString() {
        return "FX[" + fxLocation + "]";
    }
}
