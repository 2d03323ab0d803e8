/*
 * Tests the fog gate block and its block entity. A gate placed in a client level faces the placer,
 * and one client tick starts a photon fog effect and adds a particle in front of it. On the
 * server, an IntoFogPacket for the gate summons the stored enemy at the stored point, aimed at the
 * sender, at most once per cooldown. Only a B1 that is killed, not discarded, removes the gate and
 * nearby blocks. A saved tag is loaded only when the type is known and all three offsets are
 * present.
 */
package com.zalnevo.tde.block.fogblock;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.photon.client.fx.FXEffect;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.IntoFogPacket;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** J7 fog gate. */
class FogBlockTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos gate = new BlockPos(0, 64, 10);

    @AfterEach
    void clearClient() {
        Minecraft.m_91087_().f_91074_ = null;
    }

    private FogBlock fog() {
        return (FogBlock) FogBlockRegister.FOG_GATE.get();
    }

    /** Runs out the gates' shared cooldown on the server alone, as on a dedicated server. */
    private void coolDown() {
        // In the summons test, this runs after 29 ticks already passed, so the next summon comes
        // 59 ticks after the first. The cooldown is therefore over 29 ticks and at most 59.
        world.tick(30);
    }

    private FogBlock.FogBlockEntity serverGate(Vec3 spawnAt) {
        world.level.m_7731_(gate, fog().m_49966_(), 3);
        FogBlock.FogBlockEntity be = (FogBlock.FogBlockEntity) world.level.m_7702_(gate);
        be.setEntityType(TDEEntities.E1_1.get());
        be.setSpawnOffset(spawnAt);
        return be;
    }

    private List<EnemyEntity> enemies() {
        // Looks within 100 blocks of the gate, which covers the spawn point (6, 64, 14) used
        // below.
        return world.level.m_45976_(EnemyEntity.class, new AABB(gate).m_82400_(100));
    }

    @Test
    void aGatePlacedFacesThePlacerAndOnTheClientShowsFogAndAParticleInFront() {
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        LocalPlayer local = new LocalPlayer(client, new BlockPos(0, 64, 0), 0, "steve");
        Minecraft.m_91087_().f_91074_ = local;
        // The gate is at (0, 64, 10) and the placer stands at z 0, on its north side, so the state
        // from m_5573_ must face NORTH.
        client.m_7731_(gate, fog().m_5573_(new BlockPlaceContext(client, local, InteractionHand.MAIN_HAND, ItemStack.f_41583_, gate)), 3);
        assertEquals(Direction.NORTH, client.m_8055_(gate).m_61143_(FogBlock.FACING));
        int started = FXEffect.STARTED.size();

        client.tick();

        FXEffect fx = FXEffect.STARTED.get(started);
        assertEquals("photon:block/fog", fx.fx.getFxLocation().toString());
        assertEquals(180, fx.rotation.y, 1e-4);
        // The particle is at the block's centre in x (0.5) and y (64.5) and at z 9.9, just north
        // of the gate's face at z 10.
        assertTrue(client.particles.contains(new Level.Particle(ParticleTypes.f_123744_, 0.5, 64.5, 9.9, 0, 0, 0)));
    }

    @Test
    void enteringTheFogSummonsTheStoredEnemyAtItsCoordinatesAgainstThePlayerOncePerCooldown() {
        ServerPlayer player = world.player(0.5, 8.5);
        serverGate(new Vec3(6, 64, 14));

        NetworkHandler.sendToServer(new IntoFogPacket(gate));
        // The second packet arrives inside the cooldown, so only one enemy exists.
        NetworkHandler.sendToServer(new IntoFogPacket(gate));
        List<EnemyEntity> summoned = enemies();
        assertEquals(1, summoned.size());
        assertEquals(new Vec3(6, 64, 14), summoned.get(0).m_20182_());
        assertSame(player, summoned.get(0).m_5448_());

        world.tick(29);
        NetworkHandler.sendToServer(new IntoFogPacket(gate));
        assertEquals(1, enemies().size(), "still cooling down");
        coolDown();
        // gate.m_7494_() is a position with no gate, so nothing spawns there even though the
        // cooldown is over.
        NetworkHandler.sendToServer(new IntoFogPacket(gate.m_7494_()));
        assertEquals(1, enemies().size(), "no gate there");
        NetworkHandler.sendToServer(new IntoFogPacket(gate));
        assertEquals(2, enemies().size());
    }

    @Test
    void onlyABossKilledNearTheGateClearsItAndTheBarriersAroundIt() {
        serverGate(Vec3.f_82478_);
        BlockPos barrier = gate.m_7918_(20, 0, 0);
        BlockPos far = gate.m_7918_(31, 0, 0);
        world.level.m_7731_(barrier, Blocks.f_50375_.m_49966_(), 3);
        world.level.m_7731_(far, Blocks.f_50375_.m_49966_(), 3);
        // The first B1 is removed with DISCARDED and must leave the gate in place.
        world.spawn(TDEEntities.B1.get(), 0.5, 0.5).m_142687_(Entity.RemovalReason.DISCARDED);
        assertTrue(world.level.m_8055_(gate).m_60713_(fog()));

        world.spawn(TDEEntities.B1.get(), 0.5, 0.5).m_142687_(Entity.RemovalReason.KILLED);
        assertTrue(world.level.m_8055_(gate).m_60795_());
        assertTrue(world.level.m_8055_(barrier).m_60795_());
        // The block 20 along x is cleared but the one 31 along x stays, so the clearing reach lies
        // between those distances.
        assertTrue(world.level.m_8055_(far).m_60713_(Blocks.f_50375_));
    }

    @Test
    void aGateLoadsOnlyAKnownTypeAndOnlyAWholeOffset() {
        FogBlock.FogBlockEntity be = serverGate(new Vec3(1, 2, 3));
        CompoundTag saved = new CompoundTag();
        be.m_183515_(saved);
        FogBlock.FogBlockEntity loaded = new FogBlock.FogBlockEntity(gate, fog().m_49966_());
        loaded.m_142466_(saved);
        assertSame(TDEEntities.E1_1.get(), loaded.getEntityType());
        assertEquals(new Vec3(1, 2, 3), loaded.getSpawnOffset());

        CompoundTag broken = new CompoundTag();
        broken.m_128359_("EntityType", "tde:no_such_entity");
        broken.m_128347_("OffsetX", 9);
        broken.m_128347_("OffsetY", 9);
        // broken has an unknown type and no OffsetZ. Loading it over an already loaded entity
        // keeps both the old type and the old offset, rather than applying OffsetX and OffsetY
        // alone.
        loaded.m_142466_(broken);
        assertSame(TDEEntities.E1_1.get(), loaded.getEntityType());
        assertEquals(new Vec3(1, 2, 3), loaded.getSpawnOffset());
    }
}
