// Stand-in for Forge's SimpleChannel: messages go through a real FriendlyByteBuf to their handler in this same process.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /**
     * The server player whose client is this process: the sender of sendToServer packets, and the
     * only player a PLAYER-targeted packet reaches. A run sets it; null means "no client player"
     * (sendToServer then gives a null sender, PLAYER packets are delivered whoever the target is).
     */
    public static Supplier<ServerPlayer> clientPlayer;

    /** One message that went through a channel. */
    public record Sent(ResourceLocation channel, NetworkDirection direction, Object target, Object message, int bytes, boolean delivered) {}

    /** Every message sent on any channel, in order. */
    public static final List<Sent> SENT = new ArrayList<>();

    private record Entry<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Entry<?>> byClass = new HashMap<>();
    private final Map<Integer, Entry<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    /** Message id -> message class name, in id order; the loader prints it. */
    public Map<Integer, String> getMessageIds() {
        Map<Integer, String> ids = new java.util.TreeMap<>();
        byClass.forEach((cls, e) -> ids.put(e.id(), cls.getSimpleName()));
        return ids;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) throw new IllegalArgumentException("message index " + index + " used twice on " + name);
        if (byClass.containsKey(messageType)) throw new IllegalArgumentException(messageType + " registered twice on " + name);
        Entry<M> e = new Entry<>(index, encoder, decoder, messageConsumer);
        byClass.put(messageType, e);
        byId.put(index, e);
    }

    /** Client to server: the handler runs with the client player (clientPlayer) as sender. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = clientPlayer == null ? null : clientPlayer.get();
        deliver(NetworkDirection.PLAY_TO_SERVER, null, message, sender, true);
    }

    /** Server to client(s): the handler runs with a null sender. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        boolean reaches = target.distributor != PacketDistributor.PLAYER || clientPlayer == null
                || clientPlayer.get() == target.target;
        deliver(NetworkDirection.PLAY_TO_CLIENT, target.target, message, null, reaches);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(NetworkDirection direction, Object target, M message, ServerPlayer sender, boolean reaches) {
        Entry<M> e = (Entry<M>) byClass.get(message.getClass());
        if (e == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
        buf.writeByte(e.id());
        e.encoder().accept(message, buf);
        int bytes = buf.readableBytes();
        SENT.add(new Sent(name, direction, target, message, bytes, reaches));
        if (!reaches) return;
        Entry<M> r = (Entry<M>) byId.get(buf.readByte() & 0xFF);
        M decoded = r.decoder().apply(buf);
        if (buf.readableBytes() != 0)
            throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + message.getClass().getSimpleName());
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        r.handler().accept(decoded, () -> ctx);
    }
}
