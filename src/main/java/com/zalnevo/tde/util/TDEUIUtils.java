/*
 * Draws horizontal HUD bars centred on the scaled screen width. Each bar is a background texture
 * plus one or two foreground fills whose drawn width shrinks equally from both edges as a ratio
 * falls. The grow variants also widen the whole bar by a margin add on each side when max exceeds
 * defaultMax. The double variants draw two fills, so the gap between two amounts shows in a second
 * texture.
 */
package com.zalnevo.tde.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class TDEUIUtils {

    /**
     * ratio is used unclamped: with foregroundWidth 100 and ratio 0.6, cut is 20, so 60 pixels are
     * drawn starting 20 in from the left edge. Ratio 0 gives cut 50 and nothing drawn, and a ratio
     * above 1 gives a negative cut.
     */
    public static void drawTDEBar(float ratio, int posY, ResourceLocation background, ResourceLocation foreground, GuiGraphics graphics, int backgroundWidth, int backgroundHeight, int foregroundWidth, int foregroundHeight) {
        var minecraft = Minecraft.m_91087_();
        var scaled = minecraft.m_91268_();
        int screenWidth = scaled.m_85445_();
        float multiplier = 1f - ratio;
        // the foreground is cropped equally from both sides as the ratio drops
        int cut = (int) ((foregroundWidth / 2f) * multiplier);
        // Centring uses integer division, so with screen width 321 and width 100 the bar starts at
        // 110 and the odd pixel lands on the right.
        graphics.m_280163_(background, (screenWidth - backgroundWidth) / 2, posY, 0, 0, backgroundWidth, backgroundHeight, backgroundWidth, backgroundHeight);
        // cut goes into both the x position and the fourth argument, so the strip shown is the
        // middle of the texture rather than the whole texture squeezed.
        graphics.m_280163_(foreground, (screenWidth - foregroundWidth) / 2 + cut, posY, cut, 0, foregroundWidth - cut * 2, foregroundHeight, foregroundWidth, foregroundHeight);
    }

    public static void drawTDEGrowBar(float ratio, float max, float defaultMax, int posY, ResourceLocation background, ResourceLocation foreground, GuiGraphics graphics, int backgroundWidth, int backgroundHeight, int foregroundWidth, int foregroundHeight) {
        var minecraft = Minecraft.m_91087_();
        var scaled = minecraft.m_91268_();
        int screenWidth = scaled.m_85445_();
        // the bar widens on both sides as max grows past defaultMax
        int add = (int) ((max / defaultMax - 1) * backgroundWidth * 0.2f);
        graphics.m_280163_(background, (screenWidth - backgroundWidth) / 2 - add, posY, 0, 0, backgroundWidth + 2 * add, backgroundHeight, backgroundWidth + 2 * add, backgroundHeight);
        // The cut is taken from the widened foreground: foregroundWidth 180 with add 20 and ratio
        // 0.5 gives (220 / 2) * 0.5 = 55, leaving 110 pixels.
        int cut = (int) (((foregroundWidth + 2 * add) / 2f) * (1 - ratio));
        // Unlike drawTDEBar, the fourth argument is 0 and the texture size passed equals the drawn
        // width, so the whole texture is fitted into the shortened bar.
        graphics.m_280163_(foreground, (screenWidth - foregroundWidth) / 2 - add + cut, posY, 0, 0, foregroundWidth + 2 * add - 2 * cut, foregroundHeight, foregroundWidth + 2 * add - 2 * cut, foregroundHeight);
    }

    public static void drawDoubleTDEBar(float renderAmount, float amount, float max, int posY, ResourceLocation background, ResourceLocation foreground, ResourceLocation renderForeground, GuiGraphics graphics, int backgroundWidth, int backgroundHeight, int foregroundWidth, int foregroundHeight) {
        var minecraft = Minecraft.m_91087_();
        var scaled = minecraft.m_91268_();
        // Both ratios are capped at 1, so amounts above max draw a full fill; they are not floored
        // at 0.
        var renderRatio = Math.min(1f, renderAmount / max);
        var ratio = Math.min(1f, amount / max);
        int screenWidth = scaled.m_85445_();
        // add is fixed at 0, so this is the grow layout with no widening.
        int add = 0;
        int cut = (int) (((foregroundWidth + 2 * add) / 2f) * (1 - ratio));
        int renderCut = (int) (((foregroundWidth + 2 * add) / 2f) * (1 - renderRatio));
        // The wider fill always goes underneath with renderForeground and the narrower one on top
        // with foreground. For example, foregroundWidth 100, max 10, amount 4 and renderAmount 7
        // give cut 30 and renderCut 15, so renderForeground covers 70 pixels and foreground 40.
        if (cut >= renderCut) {
            graphics.m_280163_(background, (screenWidth - backgroundWidth) / 2 - add, posY, 0, 0, backgroundWidth + 2 * add, backgroundHeight, backgroundWidth + 2 * add, backgroundHeight);
            graphics.m_280163_(renderForeground, (screenWidth - foregroundWidth) / 2 - add + renderCut, posY, 0, 0, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight);
            graphics.m_280163_(foreground, (screenWidth - foregroundWidth) / 2 - add + cut, posY, 0, 0, foregroundWidth + 2 * add - 2 * cut, foregroundHeight, foregroundWidth + 2 * add - 2 * cut, foregroundHeight);
        } else {
            graphics.m_280163_(background, (screenWidth - backgroundWidth) / 2 - add, posY, 0, 0, backgroundWidth + 2 * add, backgroundHeight, backgroundWidth + 2 * add, backgroundHeight);
            graphics.m_280163_(renderForeground, (screenWidth - foregroundWidth) / 2 - add + cut, posY, 0, 0, foregroundWidth + 2 * add - 2 * cut, foregroundHeight, foregroundWidth + 2 * add - 2 * cut, foregroundHeight);
            graphics.m_280163_(foreground, (screenWidth - foregroundWidth) / 2 - add + renderCut, posY, 0, 0, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight);
        }
    }

    public static void drawDoubleTDEGrowBar(float renderAmount, float amount, float max, float defaultMax, int posY, ResourceLocation background, ResourceLocation foreground, ResourceLocation renderForeground, GuiGraphics graphics, int backgroundWidth, int backgroundHeight, int foregroundWidth, int foregroundHeight) {
        var minecraft = Minecraft.m_91087_();
        var scaled = minecraft.m_91268_();
        var renderRatio = Math.min(1f, renderAmount / max);
        var ratio = Math.min(1f, amount / max);
        int screenWidth = scaled.m_85445_();
        // Same widening as drawTDEGrowBar, applied to the background and both fills.
        int add = (int) ((max / defaultMax - 1) * backgroundWidth * 0.2f);
        int cut = (int) (((foregroundWidth + 2 * add) / 2f) * (1 - ratio));
        int renderCut = (int) (((foregroundWidth + 2 * add) / 2f) * (1 - renderRatio));
        // Same branch rule as drawDoubleTDEBar: the smaller cut gives the wider fill, which goes
        // underneath with renderForeground.
        if (cut >= renderCut) {
            graphics.m_280163_(background, (screenWidth - backgroundWidth) / 2 - add, posY, 0, 0, backgroundWidth + 2 * add, backgroundHeight, backgroundWidth + 2 * add, backgroundHeight);
            graphics.m_280163_(renderForeground, (screenWidth - foregroundWidth) / 2 - add + renderCut, posY, 0, 0, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight);
            graphics.m_280163_(foreground, (screenWidth - foregroundWidth) / 2 - add + cut, posY, 0, 0, foregroundWidth + 2 * add - 2 * cut, foregroundHeight, foregroundWidth + 2 * add - 2 * cut, foregroundHeight);
        } else {
            graphics.m_280163_(background, (screenWidth - backgroundWidth) / 2 - add, posY, 0, 0, backgroundWidth + 2 * add, backgroundHeight, backgroundWidth + 2 * add, backgroundHeight);
            graphics.m_280163_(renderForeground, (screenWidth - foregroundWidth) / 2 - add + cut, posY, 0, 0, foregroundWidth + 2 * add - 2 * cut, foregroundHeight, foregroundWidth + 2 * add - 2 * cut, foregroundHeight);
            graphics.m_280163_(foreground, (screenWidth - foregroundWidth) / 2 - add + renderCut, posY, 0, 0, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight, foregroundWidth + 2 * add - 2 * renderCut, foregroundHeight);
        }
    }
}
