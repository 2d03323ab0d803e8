// Stand-in for Epic Fight's PacketBufferCodec: writes and reads one value type on a FriendlyByteBuf.
package yesman.epicfight.api.utils;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;

public interface PacketBufferCodec<T> {
    PacketBufferCodec<Boolean> BOOLEAN = of((v, buf) -> buf.writeBoolean(v), FriendlyByteBuf::readBoolean);
    PacketBufferCodec<Float> FLOAT = of((v, buf) -> buf.writeFloat(v), FriendlyByteBuf::readFloat);
    PacketBufferCodec<Integer> INTEGER = of((v, buf) -> buf.writeInt(v), FriendlyByteBuf::readInt);

    void encode(T value, FriendlyByteBuf buf);

    T decode(FriendlyByteBuf buf);

    static <T> PacketBufferCodec<T> of(BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder) {
        return new PacketBufferCodec<>() {
            @Override public void encode(T value, FriendlyByteBuf buf) { encoder.accept(value, buf); }
            @Override public T decode(FriendlyByteBuf buf) { return decoder.apply(buf); }
        };
    }
}
