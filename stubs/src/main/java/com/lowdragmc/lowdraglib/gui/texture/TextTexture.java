// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.texture.TextTexture (to be completed).
package com.lowdragmc.lowdraglib.gui.texture;

public class TextTexture {
}
