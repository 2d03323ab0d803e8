// Stand-in for Minecraft's GuiGraphics: records every draw call it is asked for into a public list.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Call(String op, List<Object> args) {}

    public final List<Call> calls = new ArrayList<>();
    public final PoseStack pose = new PoseStack();

    public void record(String op, Object... args) {
        calls.add(new Call(op, List.of(args)));
    }

    // blit(texture, x, y, u, v, width, height, textureWidth, textureHeight)
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("blit", texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    // drawString(font, text, x, y, color, shadow): returns the x after the text
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        record("drawString", text.getString(), x, y, color, shadow);
        return x + font.m_92852_(text) + (shadow ? 1 : 0);
    }
}
