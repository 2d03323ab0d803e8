// Stand-in for Minecraft's Font: measures text plainly at 6 px a character; draws nothing.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public static final int CHAR_WIDTH = 6;

    // width
    public int m_92852_(Component text) {
        return text.getString().length() * CHAR_WIDTH;
    }
}
