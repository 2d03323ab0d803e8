// Stand-in for LDLib's IGuiTexture: the common type of the UI textures (nothing is drawn).
package com.lowdragmc.lowdraglib.gui.texture;

public interface IGuiTexture {
}
