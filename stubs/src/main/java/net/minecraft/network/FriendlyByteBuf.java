// Stand-in for Minecraft's FriendlyByteBuf: the game's encodings over a netty ByteBuf it is given.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public int readableBytes() { return source.readableBytes(); }
    public int readerIndex() { return source.readerIndex(); }
    public FriendlyByteBuf getBytes(int index, byte[] dst) { source.getBytes(index, dst); return this; }

    private interface Writer { void write(DataOutputStream out) throws IOException; }
    private interface Reader<T> { T read(DataInputStream in) throws IOException; }

    private FriendlyByteBuf write(Writer w) {
        try (DataOutputStream out = new DataOutputStream(new ByteBufOutputStream(source))) {
            w.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T read(Reader<T> r) {
        try (DataInputStream in = new DataInputStream(new ByteBufInputStream(source))) {
            return r.read(in);
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("read past the end of the buffer: " + e);
        }
    }

    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public byte readByte() { return source.readByte(); }

    /**
     * Writes a boolean flag and then the tag, unlike Minecraft, which writes a zero byte for null
     * and otherwise the tag in NBT's named form.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        return write(o -> {
            o.writeBoolean(tag != null);
            if (tag != null) tag.write(o);
        });
    }
    public CompoundTag m_130260_() { return read(i -> i.readBoolean() ? CompoundTag.read(i) : null); }

    /**
     * Writes three ints, unlike Minecraft, which packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return write(o -> {
            o.writeInt(pos.m_123341_());
            o.writeInt(pos.m_123342_());
            o.writeInt(pos.m_123343_());
        });
    }
    public BlockPos m_130135_() { return read(i -> new BlockPos(i.readInt(), i.readInt(), i.readInt())); }

    /** An item stack: a flag, then (when not empty) the stack saved as NBT. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // Saves the whole stack as NBT, unlike Minecraft, which sends the item's registry id, a
        // count byte and then the tag.
        if (stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        return m_130079_(stack.m_41739_(new CompoundTag()));
    }
    public ItemStack m_130267_() { return readBoolean() ? ItemStack.m_41712_(m_130260_()) : ItemStack.f_41583_; }

    // writeUUID / readUUID: the two longs of the id
    public FriendlyByteBuf m_130077_(java.util.UUID id) {
        return write(o -> {
            o.writeLong(id.getMostSignificantBits());
            o.writeLong(id.getLeastSignificantBits());
        });
    }
    public java.util.UUID m_130259_() { return read(i -> new java.util.UUID(i.readLong(), i.readLong())); }

    // writeResourceLocation / readResourceLocation
    public FriendlyByteBuf m_130085_(net.minecraft.resources.ResourceLocation id) { return write(o -> o.writeUTF(id.toString())); }
    /**
     * Reads a two-byte length and modified UTF-8 through readUTF, unlike Minecraft's
     * VarInt-prefixed string.
     */
    public net.minecraft.resources.ResourceLocation m_130281_() { return new net.minecraft.resources.ResourceLocation(read(i -> i.readUTF())); }
    // writeByteArray / readByteArray: length, then the bytes
    public FriendlyByteBuf m_130087_(byte[] bytes) { writeInt(bytes.length); return writeBytes(bytes); }
    /**
     * Reads a four-byte length and does not check it against the readable bytes, unlike Minecraft,
     * which reads a VarInt and rejects such lengths.
     */
    public byte[] m_130052_() { byte[] b = new byte[readInt()]; source.readBytes(b); return b; }
    public FriendlyByteBuf writeBytes(byte[] bytes) { source.writeBytes(bytes); return this; }
}
