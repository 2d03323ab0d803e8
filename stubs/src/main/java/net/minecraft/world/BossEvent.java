// Stand-in for Minecraft's BossEvent: a boss bar with an id, a name, a progress and its look.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

/**
 * Lacks the game's darken-screen, boss-music and world-fog flags.
 */
public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress;
    protected BossBarColor color;
    protected BossBarOverlay overlay;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
        this.progress = 1.0F;
    }

    public UUID m_18860_() {
        return id;
    }

    public Component getName() {
        return name;
    }

    public float m_142717_() {
        return progress;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public BossBarColor getColor() {
        return color;
    }

    public BossBarOverlay getOverlay() {
        return overlay;
    }

    public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

    public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
