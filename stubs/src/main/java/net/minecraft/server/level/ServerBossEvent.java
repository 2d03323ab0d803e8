// Stand-in for Minecraft's ServerBossEvent: a boss bar that knows which players see it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        // Only records the player, unlike Minecraft, which also sends the bar to that player when
        // it is visible.
        if (!players.contains(player)) players.add(player);
    }

    public void m_6539_(ServerPlayer player) {
        players.remove(player);
    }

    public Collection<ServerPlayer> m_8324_() {
        return Collections.unmodifiableList(players);
    }
}
