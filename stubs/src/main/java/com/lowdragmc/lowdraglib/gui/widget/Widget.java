// Stand-in for LDLib's Widget: a position inside its parent, a size and background textures.
package com.lowdragmc.lowdraglib.gui.widget;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;

public class Widget {
    protected int selfX, selfY, width, height;
    protected IGuiTexture[] background = new IGuiTexture[0];
    protected WidgetGroup parent;

    public Widget() {
    }

    public Widget(int x, int y, int width, int height) {
        this.selfX = x;
        this.selfY = y;
        this.width = width;
        this.height = height;
    }

    public Widget setSelfPosition(int x, int y) {
        this.selfX = x;
        this.selfY = y;
        return this;
    }

    public Widget setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Widget setBackground(IGuiTexture... textures) {
        this.background = textures;
        return this;
    }

    public int[] getSelfPosition() {
        return new int[] {selfX, selfY};
    }

    // Position on screen: the parents' positions added up
    public int[] getPosition() {
        int[] p = parent == null ? new int[] {0, 0} : parent.getPosition();
        return new int[] {p[0] + selfX, p[1] + selfY};
    }

    public int[] getSize() {
        return new int[] {width, height};
    }

    public IGuiTexture[] getBackground() {
        return background;
    }

    public WidgetGroup getParent() {
        return parent;
    }

    // The ModularUI (holder and player) this widget belongs to; set when the UI initialises its widgets
    protected com.lowdragmc.lowdraglib.gui.modular.ModularUI gui;

    public void setGui(com.lowdragmc.lowdraglib.gui.modular.ModularUI gui) {
        this.gui = gui;
    }

    public com.lowdragmc.lowdraglib.gui.modular.ModularUI getGui() {
        return gui;
    }

    // Called once the widget knows its ModularUI
    public void initWidget() {
    }
}
