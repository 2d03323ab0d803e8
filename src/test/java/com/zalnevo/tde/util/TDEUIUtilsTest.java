/*
 * Tests the HUD bar helpers of TDEUIUtils. They draw into a GuiGraphics that records each call,
 * and the recorded texture, x and width are compared with fixed numbers. One GuiGraphics serves
 * the whole test, so call indices keep counting across several draws in the same test. Every
 * expected layer is centred on 213, the middle of the 427-wide screen.
 */
package com.zalnevo.tde.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** J15 HUD bars (scaled screen 427 wide). */
class TDEUIUtilsTest {
    private static final ResourceLocation BG = new ResourceLocation("tde", "bg"), FG = new ResourceLocation("tde", "fg"),
            TRAIL = new ResourceLocation("tde", "trail");
    private final GuiGraphics graphics = new GuiGraphics();

    /** x and width of the n-th draw. */
    private List<Object> span(int n) {
        // Arguments 0, 1 and 5 of the recorded call are taken as texture, x and width, the order
        // the expected lists use.
        List<Object> args = graphics.calls.get(n).args();
        return List.of(args.get(0), args.get(1), args.get(5));
    }

    @Test
    void aBarIsCroppedEquallyFromBothSidesAroundTheCentre() {
        TDEUIUtils.drawTDEBar(0.75F, 10, BG, FG, graphics, 200, 10, 100, 8);
        // The background covers 113 to 313 and the foreground covers 175 to 251, so both are
        // centred on 213 (113 + 200/2 and 175 + 76/2).
        assertEquals(List.of(BG, 113, 200), span(0));
        assertEquals(List.of(FG, 175, 76), span(1));
        assertEquals(12F, graphics.calls.get(1).args().get(3), "the texture is cut where the bar is");
        assertEquals(0F, graphics.calls.get(1).args().get(4), "from the texture's top");
    }

    @Test
    void aGrowBarWidensBothSidesAsItsMaxPassesTheDefault() {
        // With a max of 150 over the default of 100, the background widens from 200 to 240 and
        // stays centred on 213 (93 + 120), and so does the foreground (143 + 70).
        TDEUIUtils.drawTDEGrowBar(1, 150, 100, 10, BG, FG, graphics, 200, 10, 100, 8);
        assertEquals(List.of(BG, 93, 240), span(0));
        assertEquals(List.of(FG, 143, 140), span(1));
    }

    @Test
    void aDoubleBarDrawsTheWiderLayerUnderTheNarrowerAndCapsAtFull() {
        // Each double bar records three draws. Here they are calls 0 to 2: the trail for 75 (width
        // 76) is drawn first, and then the foreground for 50 (width 50) is drawn over it.
        TDEUIUtils.drawDoubleTDEBar(75, 50, 100, 10, BG, FG, TRAIL, graphics, 200, 10, 100, 8);
        assertEquals(List.of(TRAIL, 175, 76), span(1));
        assertEquals(List.of(FG, 188, 50), span(2));
        // A value of 150 is over the max of 100, so the trail is held at full width 100. It is
        // call 4, because this bar records calls 3 to 5.
        TDEUIUtils.drawDoubleTDEBar(150, 50, 100, 10, BG, FG, TRAIL, graphics, 200, 10, 100, 8);
        assertEquals(List.of(TRAIL, 163, 100), span(4));
        // The grow variant records calls 6 to 8. All three layers stay centred on 213 (143 + 70,
        // 178 + 35, 195 + 18).
        TDEUIUtils.drawDoubleTDEGrowBar(50, 100, 200, 100, 10, BG, FG, TRAIL, graphics, 100, 10, 100, 8);
        assertEquals(List.of(BG, 143, 140), span(6));
        assertEquals(List.of(TRAIL, 178, 70), span(7));
        assertEquals(List.of(FG, 195, 36), span(8));
    }
}
