// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.texture.IGuiTexture (to be completed).
package com.lowdragmc.lowdraglib.gui.texture;

public class IGuiTexture {
}
