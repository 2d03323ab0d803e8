// Stand-in for Mojang's Window: a plain size with a GUI scale; nothing is opened.
package com.mojang.blaze3d.platform;

public class Window {
    public int width;
    public int height;
    public double guiScale;

    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    // width
    public int m_85441_() { return width; }

    // height
    public int m_85442_() { return height; }

    // guiScaledWidth
    public int m_85445_() {
        int w = (int) (width / guiScale);
        return width / guiScale > w ? w + 1 : w;
    }

    // guiScaledHeight
    public int m_85446_() {
        int h = (int) (height / guiScale);
        return height / guiScale > h ? h + 1 : h;
    }
}
