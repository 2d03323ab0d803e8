/*
 * Carries one camera shake to a single client: encode writes the five values, decode reads them
 * back in the same order, and handle queues CameraShake.shake on the client thread.
 */
package com.zalnevo.tde.network.server;

import com.zalnevo.tde.client.CameraShake;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells a player's client to shake its camera; the fields are CameraShake.shake's arguments.
 */
public class ShakeCameraPacket {
    /**
     * Sent as one byte, so the body is always 1 + 4 + 4 + 24 + 4 = 37 bytes.
     */
    private final byte intensity;
    private final int duration;
    private final int frequency;
    private final Vec3 origin;
    private final int radius;

    public ShakeCameraPacket(byte intensity, int duration, int frequency, Vec3 origin, int radius) {
        this.intensity = intensity;
        this.duration = duration;
        this.frequency = frequency;
        this.origin = origin;
        this.radius = radius;
    }

    /**
     * Java evaluates arguments left to right, so these reads run in encode's write order;
     * reordering either side corrupts every value after the change.
     */
    public static ShakeCameraPacket decode(FriendlyByteBuf buf) {
        return new ShakeCameraPacket(buf.readByte(), buf.readInt(), buf.readInt(), new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.readInt());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(this.intensity);
        buf.writeInt(this.duration);
        buf.writeInt(this.frequency);
        // The three components go in the order decode's Vec3 constructor takes them back.
        buf.writeDouble(this.origin.f_82479_);
        buf.writeDouble(this.origin.f_82480_);
        buf.writeDouble(this.origin.f_82481_);
        buf.writeInt(this.radius);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // This is executed on the client
        ctx.get().enqueueWork(() -> CameraShake.shake(this.intensity, this.duration, this.frequency, this.origin, this.radius));
        // Marked handled at once; the shake itself runs later, when the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
