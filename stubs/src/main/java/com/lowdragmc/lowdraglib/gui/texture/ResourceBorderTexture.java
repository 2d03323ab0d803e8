// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.texture.ResourceBorderTexture (to be completed).
package com.lowdragmc.lowdraglib.gui.texture;

public class ResourceBorderTexture {
}
