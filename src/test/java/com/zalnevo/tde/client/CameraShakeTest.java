/*
 * Checks camera shake by posting a ComputeCameraAngles event on the Forge bus and adding up the
 * absolute pitch and yaw that the handlers leave on it. The shake is centred on (0.5, 64, 0.5).
 * The player is put 0, 4 and 9 blocks away along x. The client ticks shared by shake, swing and
 * playerAt drive how long a shake lasts.
 */
package com.zalnevo.tde.client;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.util.TDEAnimationUtils;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

/** J14 camera shake. */
class CameraShakeTest {
    private final TestWorld world = new TestWorld();
    private final Minecraft mc = Minecraft.m_91087_();
    private final ClientLevel client = new ClientLevel(Level.OVERWORLD);

    @AfterEach
    void clearClient() {
        mc.f_91074_ = null;
        mc.f_91073_ = null;
    }

    /** Pitch and yaw swing this frame. */
    private float swing(double partialTick) {
        // The event starts with a fresh camera and zero angles, so any nonzero angle after posting
        // comes from a handler. Taking absolute values makes the direction of the swing
        // irrelevant.
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(new Camera(), partialTick, 0, 0, 0);
        MinecraftForge.EVENT_BUS.post(event);
        return Math.abs(event.getPitch()) + Math.abs(event.getYaw());
    }

    /** Server and client player at x, earlier shakes run out. */
    private void playerAt(double x) {
        // Before a new player is placed, the client runs 400 ticks with no local player, followed
        // by one frame, so that no earlier shake carries over.
        mc.f_91073_ = client;
        mc.f_91074_ = null;
        for (int i = 0; i < 400; i++) client.tick();
        swing(0);
        world.player(x, 0.5);
        mc.f_91074_ = new LocalPlayer(client, new BlockPos((int) x, 64, 0), 0, "steve");
    }

    private void shake() {
        TDEAnimationUtils.shakeCameraForNearbyPlayers(world.level, new Vec3(0.5, 64, 0.5), 8, 10, 20, 1);
    }

    @Test
    void aNearbyPlayersCameraSwingsWeakerFartherNotBeyondTheRadiusAndStopsAfterTheDuration() {
        playerAt(0.5);
        shake();
        float atOrigin = swing(0.5);
        assertTrue(atOrigin > 0);
        // Ten client ticks after the shake, the frame swing is back to 0.
        for (int i = 0; i < 10; i++) client.tick();
        assertEquals(0, swing(0));

        playerAt(4.5);
        shake();
        float halfway = swing(0.5);
        assertTrue(halfway > 0 && halfway < atOrigin);

        playerAt(9.5);
        shake();
        assertEquals(0, swing(0.5), "beyond the radius");
    }
}
