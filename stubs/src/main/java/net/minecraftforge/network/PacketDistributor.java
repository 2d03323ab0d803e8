// Stand-in for Forge's PacketDistributor: names who a server-to-client packet goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /** To one player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER");
    /** To every player. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL");

    private final String name;

    private PacketDistributor(String name) { this.name = name; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(this, input.get()); }

    public PacketTarget noArg() { return new PacketTarget(this, null); }

    @Override public String toString() { return name; }

    public static class PacketTarget {
        public final PacketDistributor<?> distributor;
        /** The player for PLAYER, else null. */
        public final Object target;

        PacketTarget(PacketDistributor<?> distributor, Object target) {
            this.distributor = distributor;
            this.target = target;
        }
    }
}
