// Stand-in for LDLib's TextTexture: holds its text, wrap width and alignment.
package com.lowdragmc.lowdraglib.gui.texture;

public class TextTexture implements IGuiTexture {
    /**
     * Only NORMAL and LEFT exist here; LDLib's TextType has more, such as ROLL and HIDE.
     */
    public enum TextType { NORMAL, LEFT }

    public String text = "";
    public int width;
    public TextType type = TextType.NORMAL;

    public TextTexture setType(TextType type) {
        this.type = type;
        return this;
    }

    public TextTexture setWidth(int width) {
        this.width = width;
        return this;
    }

    public TextTexture updateText(String text) {
        this.text = text;
        return this;
    }
}
