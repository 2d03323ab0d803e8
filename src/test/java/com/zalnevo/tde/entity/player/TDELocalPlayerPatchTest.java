package com.zalnevo.tde.entity.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.util.TDEAbilityUtils;

import org.joml.Vector2d;

import com.github.leawind.thirdperson.ThirdPerson;
import com.github.leawind.thirdperson.ThirdPersonStatus;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.provider.EntityPatchProvider;

class TDELocalPlayerPatchTest {
    private final TestWorld world = new TestWorld();
    private final ClientLevel level = new ClientLevel(Level.OVERWORLD);
    private final LocalPlayer player = localPlayer();
    private final TDELocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDELocalPlayerPatch.class);

    /**
     * The local player made while EF's player factory is the one EntityPatchProviderMixin writes
     * (no launcher applies it here), so the host attaches a TDELocalPlayerPatch as in the game.
     */
    @SuppressWarnings("unchecked")
    private LocalPlayer localPlayer() {
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50330_.m_49966_(), 3);
        }
        try {
            Field field = EntityPatchProvider.class.getDeclaredField("CAPABILITIES");
            field.setAccessible(true);
            Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> factories = (Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>>) field.get(null);
            Function<Entity, Supplier<EntityPatch<?>>> host = factories.get(EntityType.f_20532_);
            factories.put(EntityType.f_20532_, entity -> entity instanceof LocalPlayer ? TDELocalPlayerPatch::new : host.apply(entity));
            try {
                LocalPlayer local = new LocalPlayer(level, new BlockPos(0, 64, 0), 0.0F, "alex");
                local.m_6034_(0.5, 64, 0.5);
                level.m_7967_(local);
                Minecraft.m_91087_().f_91074_ = local;
                Minecraft.m_91087_().f_91073_ = level;
                Minecraft.m_91087_().f_91080_ = null;
                return local;
            } finally {
                factories.put(EntityType.f_20532_, host);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
    }

    /** An enemy straight ahead of the player (yaw 0 looks along +z), picked as the target. */
    private EnemyEntity enemyAhead() {
        EnemyEntity enemy = TDEEntities.E1_1.get().m_20615_(level);
        enemy.m_6034_(0.5, 64, 4.5);
        level.m_7967_(enemy);
        level.tick();
        return enemy;
    }

    private InputEvent.InteractionKeyMappingTriggered pickBlock() {
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(
                new KeyMapping("key.pickItem", 2, "key.categories.gameplay"), InteractionHand.MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void pickBlockKeyLocksOnTheTargetAndPressedAgainReleasesIt() {
        EnemyEntity enemy = enemyAhead();
        InputEvent.InteractionKeyMappingTriggered event = pickBlock();
        assertTrue(patch.isLockon());
        assertSame(enemy, patch.getTarget());
        assertTrue(event.isCanceled());
        assertFalse(event.shouldSwingHand());

        assertTrue(pickBlock().isCanceled());
        assertFalse(patch.isLockon());
    }

    @Test
    void pickBlockWithNoTargetIsLeftToTheGame() {
        level.tick();
        InputEvent.InteractionKeyMappingTriggered event = pickBlock();
        assertFalse(event.isCanceled());
        assertFalse(patch.isLockon());
    }

    @Test
    void lockedTargetStaysWhenTheViewTurnsAwayAndEndsWhenItDies() {
        EnemyEntity enemy = enemyAhead();
        pickBlock();
        player.m_146922_(180.0F);
        level.tick();
        assertSame(enemy, patch.getTarget());

        enemy.m_21153_(0.0F);
        level.tick();
        assertFalse(patch.isLockon());
        assertNull(patch.getTarget());
    }

    @Test
    void eachFrameTheLockOnTurnsTheThirdPersonCameraTowardTheTarget() {
        enemyAhead();
        pickBlock();
        ThirdPersonStatus.renderingInThirdPerson = true;
        try {
            ThirdPerson.CAMERA_AGENT.rawCamera.position = new Vec3(0.5, 65.6, 0.5);
            ThirdPerson.CAMERA_AGENT.setRotation(new Vector2d(0, 60));
            MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(ThirdPerson.CAMERA_AGENT.rawCamera, 1.0, 60, 0, 0));
            double yaw = ThirdPerson.CAMERA_AGENT.getRotation().y;
            assertTrue(yaw < 60 && yaw > 0, "yaw " + yaw);

            pickBlock();
            MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(ThirdPerson.CAMERA_AGENT.rawCamera, 1.0, 60, 0, 0));
            assertEquals(yaw, ThirdPerson.CAMERA_AGENT.getRotation().y);
        } finally {
            ThirdPersonStatus.renderingInThirdPerson = false;
        }
    }

    /** One frame of camera angles from that place and rotation; gives the rotation after it. */
    private Vector2d frame(Vec3 position, float pitch, float yaw) {
        ThirdPerson.CAMERA_AGENT.rawCamera.position = position;
        ThirdPerson.CAMERA_AGENT.setRotation(new Vector2d(pitch, yaw));
        MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(ThirdPerson.CAMERA_AGENT.rawCamera, 1.0, yaw, pitch, 0));
        return ThirdPerson.CAMERA_AGENT.getRotation();
    }

    @Test
    void theCameraTurnsToATargetStraightBehindAndHoldsOneNearTheCrosshair() {
        Vec3 aim = enemyAhead().getLockPos();
        pickBlock();
        ThirdPersonStatus.renderingInThirdPerson = true;
        try {
            assertNotEquals(180.0, frame(aim.m_82520_(0, 0, -3), 0, 180).y);
            // Pitch 30 / yaw 90 looks down along -x; the aim sits 8 ahead, 1 above the crosshair.
            Vec3 ahead = new Vec3(-Math.cos(Math.toRadians(30)), -0.5, 0).m_82490_(8);
            assertEquals(new Vector2d(30, 90), frame(aim.m_82546_(ahead).m_82520_(0, -1, 0), 30, 90));
        } finally {
            ThirdPersonStatus.renderingInThirdPerson = false;
        }
    }

    @Test
    void backTicksCountDownOncePerTickAndStopAtZero() {
        patch.mainBackTick = 3;
        patch.offBackTick = 1;
        level.tick();
        assertEquals(2, patch.mainBackTick);
        assertEquals(0, patch.offBackTick);
        for (int i = 0; i < 3; i++) level.tick();
        assertEquals(0, patch.mainBackTick);
        assertEquals(0, patch.offBackTick);
    }

    @Test
    void costEnergyIsScaledHereAndTheServerKeepsTheClientsValues() {
        ServerPlayer server = world.player(0.5, 0.5);
        // DEXTERITY 100 gives an efficiency of 0.5.
        TDEAbilityUtils.setAbility(AbilityType.DEXTERITY, player, 100.0F);
        TDEAbilityUtils.setAbility(AbilityType.ENERGY, player, 50.0F);
        patch.costEnergy(10.0F);
        assertEquals(45.0F, TDEAbilityUtils.getAbility(AbilityType.ENERGY, player), 1.0E-4F);
        assertEquals(45.0F, TDEAbilityUtils.getAbility(AbilityType.ENERGY, server), 1.0E-4F);
    }
}
