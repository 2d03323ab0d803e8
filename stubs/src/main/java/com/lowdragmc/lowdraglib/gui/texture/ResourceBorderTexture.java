// Stand-in for LDLib's ResourceBorderTexture: an image with its size and the corner border it keeps when stretched.
package com.lowdragmc.lowdraglib.gui.texture;

import net.minecraft.resources.ResourceLocation;

public class ResourceBorderTexture implements IGuiTexture {
    public final ResourceLocation imageLocation;
    public final int imageWidth;
    public final int imageHeight;
    public final int cornerWidth;
    public final int cornerHeight;

    public ResourceBorderTexture(String imageLocation, int imageWidth, int imageHeight, int cornerWidth, int cornerHeight) {
        this.imageLocation = new ResourceLocation(imageLocation);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.cornerWidth = cornerWidth;
        this.cornerHeight = cornerHeight;
    }
}
