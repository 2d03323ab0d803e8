// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with reader/writer indices.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex, readerIndex;

    public FriendlyByteBuf() {}

    public int readableBytes() { return writerIndex - readerIndex; }
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }

    private void put(byte[] b) {
        if (writerIndex + b.length > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + b.length));
        System.arraycopy(b, 0, data, writerIndex, b.length);
        writerIndex += b.length;
    }

    private interface Writer { void write(DataOutputStream out) throws IOException; }
    private interface Reader<T> { T read(DataInputStream in) throws IOException; }

    private FriendlyByteBuf write(Writer w) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            w.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        put(bytes.toByteArray());
        return this;
    }

    private <T> T read(Reader<T> r) {
        ByteArrayInputStream bytes = new ByteArrayInputStream(data, readerIndex, writerIndex - readerIndex);
        try {
            T v = r.read(new DataInputStream(bytes));
            readerIndex = writerIndex - bytes.available();
            return v;
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("read past the end of the buffer: " + e);
        }
    }

    public FriendlyByteBuf writeInt(int v) { return write(o -> o.writeInt(v)); }
    public int readInt() { return read(DataInputStream::readInt); }
    public FriendlyByteBuf writeFloat(float v) { return write(o -> o.writeFloat(v)); }
    public float readFloat() { return read(DataInputStream::readFloat); }
    public FriendlyByteBuf writeDouble(double v) { return write(o -> o.writeDouble(v)); }
    public double readDouble() { return read(DataInputStream::readDouble); }
    public FriendlyByteBuf writeBoolean(boolean v) { return write(o -> o.writeBoolean(v)); }
    public boolean readBoolean() { return read(DataInputStream::readBoolean); }
    public FriendlyByteBuf writeByte(int v) { return write(o -> o.writeByte(v)); }
    public byte readByte() { return read(DataInputStream::readByte); }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        return write(o -> {
            o.writeBoolean(tag != null);
            if (tag != null) tag.write(o);
        });
    }
    public CompoundTag m_130260_() { return read(i -> i.readBoolean() ? CompoundTag.read(i) : null); }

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
    public net.minecraft.resources.ResourceLocation m_130281_() { return new net.minecraft.resources.ResourceLocation(read(i -> i.readUTF())); }
    // writeByteArray / readByteArray: length, then the bytes
    public FriendlyByteBuf m_130087_(byte[] bytes) { writeInt(bytes.length); return writeBytes(bytes); }
    public byte[] m_130052_() { return read(i -> { byte[] b = new byte[i.readInt()]; i.readFully(b); return b; }); }
    public FriendlyByteBuf writeBytes(byte[] bytes) { put(bytes.clone()); return this; }
}
