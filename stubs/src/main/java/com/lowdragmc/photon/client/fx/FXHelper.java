// Stand-in for Photon's FXHelper: gives the FX for an id, made once on first request and kept.
package com.lowdragmc.photon.client.fx;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class FXHelper {
    public static final Map<ResourceLocation, FX> CACHE = new LinkedHashMap<>();

    public static FX getFX(ResourceLocation location) {
        return CACHE.computeIfAbsent(location, FX::new);
    }
}
