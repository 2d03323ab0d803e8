// Stand-in for Forge's CustomizeGuiOverlayEvent: posted while the HUD draws; BossEventProgress is posted for each boss bar.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class CustomizeGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final float partialTick;

    protected CustomizeGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
    }

    public GuiGraphics getGuiGraphics() { return guiGraphics; }

    public float getPartialTick() { return partialTick; }

    /** One boss bar at (x, y); canceling skips the vanilla bar, and the increment is the gap to the next bar's y. */
    @Cancelable
    public static class BossEventProgress extends CustomizeGuiOverlayEvent {
        private final LerpingBossEvent bossEvent;
        private final int x;
        private final int y;
        private int increment;

        public BossEventProgress(GuiGraphics guiGraphics, float partialTick, LerpingBossEvent bossEvent, int x, int y, int increment) {
            super(guiGraphics, partialTick);
            this.bossEvent = bossEvent;
            this.x = x;
            this.y = y;
            this.increment = increment;
        }

        public LerpingBossEvent getBossEvent() { return bossEvent; }

        public int getX() { return x; }

        public int getY() { return y; }

        public int getIncrement() { return increment; }

        public void setIncrement(int increment) { this.increment = increment; }
    }
}
