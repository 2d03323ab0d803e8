// Stand-in for Forge's NetworkEvent: holds Context, what a packet handler gets (direction, sender, work queue).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() { return direction; }

        /** The player who sent a client-to-server packet; null for packets to the client. */
        public ServerPlayer getSender() { return sender; }

        /** Runs the work at once (there is one thread here). */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { packetHandled = handled; }
        public boolean getPacketHandled() { return packetHandled; }
    }
}
