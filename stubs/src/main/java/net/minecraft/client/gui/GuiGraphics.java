// Stand-in skeleton for net.minecraft.client.gui.GuiGraphics (to be completed).
package net.minecraft.client.gui;

public class GuiGraphics {
}
