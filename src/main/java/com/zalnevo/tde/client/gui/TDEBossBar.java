/*
 * Draws a custom boss bar for bosses tracked in BOSSES, which maps a boss event's UUID to an
 * integer entity id. renderBossBar resolves the event through that map and f_91073_.m_6815_, and
 * only when the result is a BossEntity does it draw a health bar, an energy bar at y + 15 and the
 * entity's name centred at y - 8, then return true. In every other case it returns false and draws
 * nothing. Nothing here adds or removes map entries.
 */
package com.zalnevo.tde.client.gui;

import com.zalnevo.tde.entity.boss.BossEntity;
import com.zalnevo.tde.util.TDEUIUtils;
import com.mojang.blaze3d.platform.Window;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TDEBossBar {
    /**
     * Keyed by the UUID from the event's m_18860_ and valued by the id passed to m_6815_; while it
     * is empty, renderBossBar returns false before any lookup.
     */
    public static final Map<UUID, Integer> BOSSES = new HashMap<>();
    public static final ResourceLocation BAR_LONG = new ResourceLocation("tde", "textures/gui/bossbar/bar_long.png");
    public static final ResourceLocation BAR_LONG_2 = new ResourceLocation("tde", "textures/gui/bossbar/bar_long_2.png");

    public static final ResourceLocation BAR_HEALTH = new ResourceLocation("tde", "textures/gui/bossbar/bar_health.png");
    public static final ResourceLocation BAR_HEALTH_B = new ResourceLocation("tde", "textures/gui/bossbar/bar_health_b.png");

    public static final ResourceLocation BAR_ENERGY_1 = new ResourceLocation("tde", "textures/gui/bossbar/bar_energy_1.png");
    public static final ResourceLocation BAR_ENERGY_1_B = new ResourceLocation("tde", "textures/gui/bossbar/bar_energy_1_b.png");

    public static final ResourceLocation BAR_ENERGY_2 = new ResourceLocation("tde", "textures/gui/bossbar/bar_energy_2.png");
    public static final ResourceLocation BAR_ENERGY_2_B = new ResourceLocation("tde", "textures/gui/bossbar/bar_energy_2_b.png");
    @OnlyIn(Dist.CLIENT)
    public static boolean renderBossBar(GuiGraphics guiGraphics, LerpingBossEvent lerpingBossEvent, int x, int y) {
        if (BOSSES.isEmpty()) {
            return false;
        } else {
            Entity entity = null;
            // The lookup is skipped when f_91073_ is null, leaving entity null so the instanceof
            // check below fails.
            if (Minecraft.m_91087_().f_91073_ != null) {
                Integer id = BOSSES.get(lerpingBossEvent.m_18860_());
                if (id != null) {
                    entity =  Minecraft.m_91087_().f_91073_.m_6815_(id);
                }
            }


            // The pattern match rejects both null and an id that resolves to some other kind of
            // entity, so either case falls through to false.
            if (entity instanceof BossEntity bossEntity) {
                drawHealth(guiGraphics, y, bossEntity);
                return true;
            }
        }
        return false;
    }
    @OnlyIn(Dist.CLIENT)
    private static void drawHealth(GuiGraphics guiGraphics, int y, BossEntity entity) {
        Window window = Minecraft.m_91087_().m_91268_();
        int screenWidth = window.m_85445_();
        // Each bar passes a displayed value (getRenderHealth or getRenderEnergy), the current
        // value and the maximum; health uses 256, 16, 250, 16 and energy uses 256, 8, 254, 8.
        TDEUIUtils.drawDoubleTDEBar(entity.getRenderHealth(), entity.m_21223_(), entity.m_21233_(), y, BAR_LONG, BAR_HEALTH, BAR_HEALTH_B, guiGraphics, 256, 16, 250, 16);
        // The two branches differ only in the fill textures: the BAR_ENERGY_1 pair when
        // canEnergyRecover is true, the BAR_ENERGY_2 pair otherwise.
        if(entity.canEnergyRecover()) {
            TDEUIUtils.drawDoubleTDEBar(entity.getRenderEnergy(),entity.getEnergy(), entity.getMaxEnergy(), y + 15, BAR_LONG_2, BAR_ENERGY_1, BAR_ENERGY_1_B, guiGraphics, 256, 8, 254, 8);
        } else {
            TDEUIUtils.drawDoubleTDEBar(entity.getRenderEnergy(),entity.getEnergy(), entity.getMaxEnergy(), y + 15, BAR_LONG_2, BAR_ENERGY_2, BAR_ENERGY_2_B, guiGraphics, 256, 8, 254, 8);
        }
        Font font = Minecraft.m_91087_().f_91062_;
        Component text = entity.m_5446_();
        var nameWidth =font.m_92852_(text);
        // Centres the name on the window: with screenWidth 480 and nameWidth 61, x = 240 - 30 =
        // 210, since integer division truncates the odd half pixel.
        var x = screenWidth / 2 - nameWidth / 2;
        var nameY = y - 8;
        guiGraphics.m_280614_(font, text, x, nameY, 16777215, true);
    }
}
