package com.zalnevo.tde.client;

import com.zalnevo.tde.main.TDEMOD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shakes the local camera. Each shake swings pitch and yaw around the view, fading out over its
 * duration; shakes that overlap add up. Applied every frame when the camera angles are computed.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = TDEMOD.MOD_ID, value = Dist.CLIENT)
public class CameraShake {
    /**
     * Degrees of swing per point of intensity, at the origin and at the start of the shake.
     */
    private static final float DEGREES_PER_INTENSITY = 0.15F;
    private static final List<Shake> SHAKES = new ArrayList<>();

    private record Shake(long startTime, float amplitude, int duration, int frequency) {
    }

    /**
     * Starts a shake if the local player is within radius of origin. The swing is intensity times
     * DEGREES_PER_INTENSITY, lowered linearly with the distance to origin (nothing at radius). It
     * lasts duration ticks and makes frequency half-swings per tick.
     */
    public static void shake(byte intensity, int duration, int frequency, Vec3 origin, int radius) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) return;
        double distance = minecraft.f_91074_.m_20182_().m_82554_(origin);
        if (distance > radius) return;
        float falloff = radius > 0 ? 1.0F - (float) (distance / radius) : 1.0F;
        SHAKES.add(new Shake(minecraft.f_91073_.m_46467_(), intensity * DEGREES_PER_INTENSITY * falloff, duration, frequency));
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null || SHAKES.isEmpty()) return;
        double now = level.m_46467_() + event.getPartialTick();
        float pitch = 0.0F;
        float yaw = 0.0F;
        Iterator<Shake> iter = SHAKES.iterator();
        while (iter.hasNext()) {
            Shake shake = iter.next();
            double time = now - shake.startTime();
            if (time >= shake.duration()) {
                iter.remove();
                continue;
            }
            float swing = shake.amplitude() * (float) (1.0D - time / shake.duration());
            double phase = Math.PI * shake.frequency() * time;
            // Yaw swings at a different rate so the view does not just trace a line.
            pitch += swing * (float) Math.sin(phase);
            yaw += swing * 0.5F * (float) Math.sin(phase * 1.7D + 1.0D);
        }
        event.setPitch(event.getPitch() + pitch);
        event.setYaw(event.getYaw() + yaw);
    }
}
