// Stand-in for Forge's RenderGuiEvent: Post is posted after the in-game GUI is drawn, with the graphics to draw on.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final float partialTick;

    protected RenderGuiEvent(GuiGraphics guiGraphics, float partialTick) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
    }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public float getPartialTick() { return partialTick; }

    public static class Post extends RenderGuiEvent {
        public Post(GuiGraphics guiGraphics, float partialTick) { super(guiGraphics, partialTick); }
    }
}
