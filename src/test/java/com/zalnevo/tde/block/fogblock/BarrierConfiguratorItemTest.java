/*
 * Tests the fog configurator item. Its stack tag carries an EntityType id and up to three offsets,
 * and using it from the main hand writes the type and offset into fog gates near the player.
 * Success is reported in an overlay message that carries the gate count and the id, and use fails
 * with a message when no gate is found. An unknown id or an incomplete offset falls back to
 * defaults, and the tooltip shows those same defaults.
 */
package com.zalnevo.tde.block.fogblock;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.entity.TDEEntities;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** J8 fog configurator. */
class BarrierConfiguratorItemTest {
    private final TestWorld world = new TestWorld();

    /**
     * Writes offsets in X, Y, Z order, only for the values passed, so two values leave OffsetZ
     * absent. More than three values would index past keys and throw.
     */
    private static ItemStack configurator(String type, double... offset) {
        ItemStack stack = new ItemStack(FogBlockRegister.FOG_CONFIGURATOR.get());
        stack.m_41784_().m_128359_("EntityType", type);
        String[] keys = {"OffsetX", "OffsetY", "OffsetZ"};
        for (int i = 0; i < offset.length; i++) stack.m_41784_().m_128347_(keys[i], offset[i]);
        return stack;
    }

    private FogBlock.FogBlockEntity gate(Level level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        level.m_7731_(pos, FogBlockRegister.FOG_GATE.get().m_49966_(), 3);
        return (FogBlock.FogBlockEntity) level.m_7702_(pos);
    }

    /**
     * The stack is set in the main hand before use is called with MAIN_HAND, so the player is
     * holding the stack being used.
     */
    private static InteractionResult use(Level level, Player player, ItemStack stack) {
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        return stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).getResult();
    }

    @Test
    void usingItConfiguresEveryGateWithinThreeBlocks() {
        ServerPlayer player = world.player(0.5, 0.5);
        FogBlock.FogBlockEntity near = gate(world.level, 3, 67, -3);
        FogBlock.FogBlockEntity other = gate(world.level, -1, 64, 0);
        // The gate at (3, 67, -3) is 3 along x, y and z from the player's block (0, 64, 0), and
        // the gate at (-1, 64, 0) is 1 along x; both must be configured. The gate at x 4 must keep
        // EntityType.f_20515_, its type before use.
        FogBlock.FogBlockEntity far = gate(world.level, 4, 64, 0);

        assertEquals(InteractionResult.SUCCESS, use(world.level, player, configurator("tde:e1_2", 1, 2, 3)));

        for (FogBlock.FogBlockEntity gate : List.of(near, other)) {
            assertSame(TDEEntities.E1_2.get(), gate.getEntityType());
            assertEquals(new Vec3(1, 2, 3), gate.getSpawnOffset());
        }
        assertSame(EntityType.f_20515_, far.getEntityType());
        Player.Message message = player.messages.get(player.messages.size() - 1);
        assertTrue(message.overlay());
        // The count in the text is 2, from near and other, so far was not counted.
        assertEquals("已配置 2 个雾门。生成: tde:e1_2", message.text().getString());
    }

    @Test
    void withNoGateAroundItFails() {
        ServerPlayer player = world.player(0.5, 0.5);
        assertEquals(InteractionResult.FAIL, use(world.level, player, configurator("tde:e1_2", 1, 2, 3)));
        assertEquals("附近没有找到屏障方块！", player.messages.get(player.messages.size() - 1).text().getString());
    }

    @Test
    void anUnknownEnemyOrAnIncompleteSpotFallsBackToTheDefaultsShownInTheTooltip() {
        ServerPlayer player = world.player(0.5, 0.5);
        FogBlock.FogBlockEntity gate = gate(world.level, 1, 64, 0);
        ItemStack stack = configurator("tde:no_such_entity", 1, 2);
        use(world.level, player, stack);
        assertSame(TDEEntities.B1.get(), gate.getEntityType());
        // With OffsetZ missing, the offset is not (1, 2, 0) but the whole default (1288, 247,
        // 1118), and the unknown id gives B1. The tooltip's two lines show exactly these defaults.
        assertEquals(new Vec3(1288, 247, 1118), gate.getSpawnOffset());

        List<Component> tooltip = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, world.level, tooltip, TooltipFlag.NORMAL);
        assertEquals("配置实体: tde:b1", tooltip.get(0).getString());
        assertEquals("生成位置: (1288.0, 247.0, 1118.0)", tooltip.get(1).getString());
    }
}
