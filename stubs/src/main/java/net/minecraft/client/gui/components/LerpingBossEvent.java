// Stand-in for Minecraft's LerpingBossEvent: the client copy of a boss bar (same id as the server's).
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
    public LerpingBossEvent(UUID id, Component name, float progress, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
        this.progress = progress;
    }
}
