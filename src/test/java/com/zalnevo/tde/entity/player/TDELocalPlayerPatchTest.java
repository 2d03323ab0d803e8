/*
 * Drives TDELocalPlayerPatch on a client: lock-on through the pick-block key, the third-person
 * camera turned toward a locked target, the back-weapon tick counters, client energy cost mirrored
 * onto the server player, and the walk and run clips chosen by the sect skill. The fields build a
 * fresh TestWorld, ClientLevel and LocalPlayer for each test. Input and camera reach the patch
 * only through events posted on MinecraftForge.EVENT_BUS, and two fields of the Minecraft instance
 * are cleared after each test.
 */
package com.zalnevo.tde.entity.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1.SE1_1Animations;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.util.TDEAbilityUtils;

import org.joml.Vector2d;

import com.github.leawind.thirdperson.ThirdPerson;
import com.github.leawind.thirdperson.ThirdPersonStatus;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class TDELocalPlayerPatchTest {
    private final TestWorld world = new TestWorld();
    private final ClientLevel level = new ClientLevel(Level.OVERWORLD);
    private final LocalPlayer player = TestWorld.localPlayer(level);
    /**
     * The patch under test is the capability attached to the local player, not a separate
     * instance.
     */
    private final TDELocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDELocalPlayerPatch.class);

    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
    }

    /** An enemy straight ahead of the player (yaw 0 looks along +z), picked as the target. */
    private EnemyEntity enemyAhead() {
        // E1_1 is placed on the player's x line, four blocks along +z, and one level tick lets the
        // patch pick it as the target.
        EnemyEntity enemy = TDEEntities.E1_1.get().m_20615_(level);
        enemy.m_6034_(0.5, 64, 4.5);
        level.m_7967_(enemy);
        level.tick();
        return enemy;
    }

    private InputEvent.InteractionKeyMappingTriggered pickBlock() {
        // The event mimics the pick-item mapping on the main hand; it is returned so callers can
        // check whether the patch cancelled it.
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
        // Locking on consumes the key: the event is cancelled and the hand does not swing.
        assertTrue(event.isCanceled());
        assertFalse(event.shouldSwingHand());

        // A second press is also consumed, and it releases the lock.
        assertTrue(pickBlock().isCanceled());
        assertFalse(patch.isLockon());
    }

    @Test
    void pickBlockWithNoTargetIsLeftToTheGame() {
        level.tick();
        InputEvent.InteractionKeyMappingTriggered event = pickBlock();
        // With no target the event is not cancelled, so the game's own pick-block handling goes
        // ahead.
        assertFalse(event.isCanceled());
        assertFalse(patch.isLockon());
    }

    @Test
    void lockedTargetStaysWhenTheViewTurnsAwayAndEndsWhenItDies() {
        EnemyEntity enemy = enemyAhead();
        pickBlock();
        // Turning the player's view 180 degrees away does not drop the lock.
        player.m_146922_(180.0F);
        level.tick();
        assertSame(enemy, patch.getTarget());

        // After m_21153_(0.0F) and one tick, the lock is released and the target cleared.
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
            // The camera sits over the player looking at yaw 60, while the target lies at yaw 0.
            ThirdPerson.CAMERA_AGENT.rawCamera.position = new Vec3(0.5, 65.6, 0.5);
            ThirdPerson.CAMERA_AGENT.setRotation(new Vector2d(0, 60));
            MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(ThirdPerson.CAMERA_AGENT.rawCamera, 1.0, 60, 0, 0));
            double yaw = ThirdPerson.CAMERA_AGENT.getRotation().y;
            // One frame turns the yaw only part of the way, to strictly between 0 and 60, so the
            // camera eases toward the target instead of snapping to it.
            assertTrue(yaw < 60 && yaw > 0, "yaw " + yaw);

            pickBlock();
            MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(ThirdPerson.CAMERA_AGENT.rawCamera, 1.0, 60, 0, 0));
            // After the lock is released, a further frame leaves the yaw where it was.
            assertEquals(yaw, ThirdPerson.CAMERA_AGENT.getRotation().y);
        } finally {
            ThirdPersonStatus.renderingInThirdPerson = false;
        }
    }

    /** One frame of camera angles from that place and rotation; gives the rotation after it. */
    private Vector2d frame(Vec3 position, float pitch, float yaw) {
        // Sets the camera, then posts a ComputeCameraAngles event carrying the same yaw and pitch,
        // and returns the rotation the handlers leave.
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
            // Three blocks short of the aim on z, facing 180 puts the target straight behind, and
            // the frame must move the yaw off 180.
            assertNotEquals(180.0, frame(aim.m_82520_(0, 0, -3), 0, 180).y);
            // Pitch 30 / yaw 90 looks down along -x; the aim sits 8 ahead, 1 above the crosshair.
            Vec3 ahead = new Vec3(-Math.cos(Math.toRadians(30)), -0.5, 0).m_82490_(8);
            // The aim is placed just off the crosshair, and the rotation must come back exactly
            // (30, 90): a target this near the view centre is held without turning.
            assertEquals(new Vector2d(30, 90), frame(aim.m_82546_(ahead).m_82520_(0, -1, 0), 30, 90));
        } finally {
            ThirdPersonStatus.renderingInThirdPerson = false;
        }
    }

    @Test
    void backTicksCountDownOncePerTickAndStopAtZero() {
        // The first tick lands the player, whose fall stance holds the weapons on the back.
        level.tick();
        // Each counter drops by one per tick: 3 becomes 2 and 1 becomes 0 after one tick.
        patch.mainBackTick = 3;
        patch.offBackTick = 1;
        level.tick();
        assertEquals(2, patch.mainBackTick);
        assertEquals(0, patch.offBackTick);
        // Three more ticks leave both at 0; they stop there instead of going negative.
        for (int i = 0; i < 3; i++) level.tick();
        assertEquals(0, patch.mainBackTick);
        assertEquals(0, patch.offBackTick);
    }

    @Test
    void costEnergyIsScaledHereAndTheServerTakesTheLowerEnergy() {
        // A server player stands for the server side, so the test can check what the client's cost
        // does there.
        ServerPlayer server = world.player(0.5, 0.5);
        // DEXTERITY 100 gives an efficiency of 0.5.
        for (Player side : List.of(player, server)) {
            TDEAbilityUtils.setAbility(AbilityType.DEXTERITY, side, 100.0F);
            TDEAbilityUtils.setAbility(AbilityType.ENERGY, side, 50.0F);
        }
        // A cost of 10 at efficiency 0.5 takes 5, so 50 becomes 45 on the client and on the
        // server.
        patch.costEnergy(10.0F);
        assertEquals(45.0F, TDEAbilityUtils.getAbility(AbilityType.ENERGY, player), 1.0E-4F);
        assertEquals(45.0F, TDEAbilityUtils.getAbility(AbilityType.ENERGY, server), 1.0E-4F);
    }

    /** Moves the player by its motion (yaw 0 faces +z) over three client ticks; what plays then. */
    private AssetAccessor<?> walk(double z) {
        // The motion is set again before each of the three ticks, so the player keeps moving the
        // whole time.
        for (int i = 0; i < 3; i++) {
            player.m_20256_(new Vec3(0.0, 0.0, z));
            level.tick();
        }
        return patch.getAnimator().getPlayingAnimation();
    }

    @Test
    void aWalkingPlayerPlaysTheSectsWalkAndRunStancesElseItsOwn() {
        // With no sect skill, forward motion plays TDE_WALK and backward motion plays
        // TDE_WALK_BACKWARD.
        assertEquals(TDELivingAnimations.TDE_WALK, walk(0.2));
        assertEquals(TDELivingAnimations.TDE_WALK_BACKWARD, walk(-0.2));
        // Giving SE1_1 to the sect slot swaps in that sect's WALK, and after m_6858_(true) the
        // same motion plays its RUN.
        patch.getSkill(TDESkillSlots.SECT).setSkill(SectSkills.SE1_1);
        assertEquals(SE1_1Animations.WALK, walk(0.2));
        player.m_6858_(true);
        assertEquals(SE1_1Animations.RUN, walk(0.2));
    }
}
