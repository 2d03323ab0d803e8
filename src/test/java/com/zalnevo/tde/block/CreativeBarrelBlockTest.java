/*
 * Tests the creative barrel, with a fresh TestWorld for each test and a barrel at (2, 64, 0)
 * holding 3 fog gate items in slot 0. Playing TDE_DESTROY on a nearby server player must break the
 * barrel and drop those items as one stack of 3. Using the barrel fails for a non-creative player
 * and records a creative one in openedBy. On a client level, breakAndDropContents leaves the block
 * and drops nothing.
 */
package com.zalnevo.tde.block;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** J9 creative barrel. */
class CreativeBarrelBlockTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(2, 64, 0);

    /**
     * Takes any Level, so the same setup serves both the server level and a bare ClientLevel. The
     * cast assumes the block entity at pos is a BarrelBlockEntity.
     */
    private BarrelBlockEntity barrel(Level level) {
        level.m_7731_(pos, FogBlockRegister.CREATIVE_BARREL.get().m_49966_(), 3);
        BarrelBlockEntity barrel = (BarrelBlockEntity) level.m_7702_(pos);
        barrel.m_6836_(0, new ItemStack(FogBlockRegister.FOG_GATE_ITEM.get(), 3));
        return barrel;
    }

    @Test
    void theDestroyMoveBreaksANearbyBarrelDroppingItsContents() {
        ServerPlayer player = world.player(0.5, 0.5);
        barrel(world.level);
        EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class).playAnimationSynchronized(TDELivingAnimations.TDE_DESTROY, 0);
        // The assertions run after exactly 30 server ticks, so the animation must break the barrel
        // within that many ticks of starting.
        world.tick(30);

        assertTrue(world.level.m_8055_(pos).m_60795_());
        assertEquals(1, world.level.droppedItems.size());
        assertEquals(3, world.level.droppedItems.get(0).stack().getCount());
    }

    @Test
    void onlyACreativePlayerOpensIt() {
        ServerPlayer player = world.player(0.5, 0.5);
        BarrelBlockEntity barrel = barrel(world.level);
        BlockHitResult hit = BlockHitResult.m_82426_(Vec3.f_82478_, Direction.UP, pos);
        // The first call comes from a player without creative set and must return FAIL and leave
        // openedBy empty. After creative is set, the same call must leave openedBy holding exactly
        // that player.
        assertEquals(InteractionResult.FAIL, FogBlockRegister.CREATIVE_BARREL.get().m_6227_(world.level.m_8055_(pos), world.level, pos, player, InteractionHand.MAIN_HAND, hit));
        assertTrue(barrel.openedBy.isEmpty());
        player.creative = true;
        FogBlockRegister.CREATIVE_BARREL.get().m_6227_(world.level.m_8055_(pos), world.level, pos, player, InteractionHand.MAIN_HAND, hit);
        assertEquals(java.util.List.of(player), barrel.openedBy);
    }

    @Test
    void aClientBreaksNothing() {
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        barrel(client);
        ((CreativeBarrelBlock) FogBlockRegister.CREATIVE_BARREL.get()).breakAndDropContents(client, pos);
        assertFalse(client.m_8055_(pos).m_60795_());
        assertTrue(client.droppedItems.isEmpty());
    }
}
