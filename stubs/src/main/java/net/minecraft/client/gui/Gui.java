// Stand-in for Minecraft's in-game Gui: records the overlay messages it was asked to show.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class Gui {
    public record OverlayMessage(Component text, boolean animateColor) {}

    public final List<OverlayMessage> overlayMessages = new ArrayList<>();

    // setOverlayMessage
    public void m_93063_(Component text, boolean animateColor) {
        overlayMessages.add(new OverlayMessage(text, animateColor));
    }
}
