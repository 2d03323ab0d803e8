// Stand-in for Minecraft's ServerLevel: a server-side Level belonging to a MinecraftServer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count,
                                double dx, double dy, double dz, double speed) {}

    /** Particles sent to the clients (recorded only). */
    public final List<SentParticles> sentParticles = new ArrayList<>();

    /** Makes the level and adds it to the server, which ticks it. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        server.addLevel(this);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        return entityByUuid(uuid);
    }

    /** Records the request; returns how many players it would reach (all players in this level). */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticles(type, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }
}
