// Stand-in for LDLib's ButtonWidget: a widget whose click handler runs when it is clicked.
package com.lowdragmc.lowdraglib.gui.widget;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.util.ClickData;

import java.util.function.Consumer;

public class ButtonWidget extends Widget {
    protected Consumer<ClickData> onPressCallback;

    public ButtonWidget(int x, int y, int width, int height, IGuiTexture buttonTexture, Consumer<ClickData> onPressed) {
        super(x, y, width, height);
        setBackground(buttonTexture);
        this.onPressCallback = onPressed;
    }

    public ButtonWidget setOnPressCallback(Consumer<ClickData> onPressed) {
        this.onPressCallback = onPressed;
        return this;
    }

    // A click at the given screen point runs the handler when it falls on the button
    public boolean mouseClicked(double mouseX, double mouseY, ClickData data) {
        int[] p = getPosition();
        if (mouseX < p[0] || mouseY < p[1] || mouseX >= p[0] + width || mouseY >= p[1] + height) return false;
        if (onPressCallback != null) onPressCallback.accept(data);
        return true;
    }
}
