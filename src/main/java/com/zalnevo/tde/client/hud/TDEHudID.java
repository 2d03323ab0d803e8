/*
 * Holds the resource locations of the HUD textures, each built once when the class loads by
 * calling getId with a path under textures/gui. Renderers read these shared constants instead of
 * building their own locations. The two getId overloads both produce locations in the "tde"
 * namespace unless a different namespace is passed in.
 */
package com.zalnevo.tde.client.hud;

import net.minecraft.resources.ResourceLocation;

public class TDEHudID {
    public static final ResourceLocation TEX_HUD_BASE = getId("textures/gui/hud_base.png");
    public static final ResourceLocation TEX_HUD_BAR = getId("textures/gui/hud_bar.png");
    public static final ResourceLocation TEX_HUD_ICON = getId("textures/gui/hud_icon.png");
    public static final ResourceLocation BAR_LONG = getId("textures/gui/bar_long.png");
    public static final ResourceLocation BAR_HEALTH = getId("textures/gui/bar_health.png");
    public static final ResourceLocation BAR_HEALTH_B = getId("textures/gui/bar_health_b.png");
    public static final ResourceLocation BAR_SHORT = getId("textures/gui/bar_short.png");
    public static final ResourceLocation BAR_ENERGY = getId("textures/gui/bar_energy.png");
    public static final ResourceLocation BAR_MANA = getId("textures/gui/bar_mana.png");
    public static final ResourceLocation BAR_ENERGY_B = getId("textures/gui/bar_energy_b.png");
    public static final ResourceLocation BAR_MANA_B = getId("textures/gui/bar_mana_b.png");
    public static final ResourceLocation BAR_AIR = getId("textures/gui/bar_air.png");
    public static final ResourceLocation SOUL_FIRE =  getId("textures/gui/soulfire.png");
    public static final ResourceLocation NUMBER =  getId("textures/gui/number.png");
    public static final ResourceLocation ENEMY_BAR = getId("textures/gui/enemy_bar.png");
    public static final ResourceLocation LOCK_ON_1 = getId("textures/gui/lock_on.png");
    public static final ResourceLocation LOCK_ON_2 = getId("textures/gui/lock_on_2.png");
    public static final ResourceLocation SKILL_DOWN = getId("textures/gui/skill_down.png");
    public static final ResourceLocation SKILL_UP = getId("textures/gui/skill_up.png");
    public static final ResourceLocation SKILL_UP_NOW = getId("textures/gui/skill_up_now.png");
    public static final ResourceLocation SOUL = getId("textures/gui/soul.png");
    /**
     * Always uses the "tde" namespace, so the path must be relative to that namespace's assets.
     */
    public static ResourceLocation getId(String path) {
        return new ResourceLocation("tde", path);
    }
    public static ResourceLocation getId(String ns, String path) {
        // A null or empty namespace falls back to "tde", so getId(null, "textures/gui/soul.png")
        // equals getId("textures/gui/soul.png").
        if (ns == null || ns.isEmpty()) return getId(path);
        return new ResourceLocation(ns, path);
    }
}
