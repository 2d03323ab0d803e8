// Stand-in for Minecraft's Screen: a titled, sized screen that records what it is asked to draw.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
        var window = Minecraft.m_91087_().m_91268_();
        this.width = window.m_85445_();
        this.height = (int) Math.ceil(window.m_85442_() / window.guiScale);
    }

    // renderBackground: the dimmed backdrop over the whole screen
    public void m_280273_(GuiGraphics graphics) {
        graphics.record("renderBackground", 0, 0, width, height);
    }
}
