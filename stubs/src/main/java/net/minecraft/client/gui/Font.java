// Stand-in skeleton for net.minecraft.client.gui.Font (to be completed).
package net.minecraft.client.gui;

public class Font {
}
