/*
 * Item that, when used on the server side, finds each FogBlock in a cube around the player and
 * writes one entity type and one spawn offset into its FogBlockEntity. Both values come from the
 * held stack's tag through getStoredEntityType and getStoredOffset, which fall back to
 * DEFAULT_ENTITY and DEFAULT_OFFSET. The tooltip shows the same values. The tag keys are the ones
 * FogBlockEntity uses when it saves, so one layout serves both.
 */
package com.zalnevo.tde.block.fogblock;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.Lazy;
import net.minecraftforge.registries.ForgeRegistries;

public class BarrierConfiguratorItem extends Item {

    // 默认生成实体类型和位置
    private static final Lazy<EntityType<?>> DEFAULT_ENTITY =
            Lazy.of(()->(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("tde","b1"))));
    /**
     * Used whenever the stack lacks any of the three offset keys.
     */
    private static final Vec3 DEFAULT_OFFSET = new Vec3(1288,247, 1118);

    // 配置半径
    private static final int CONFIG_RADIUS = 3;

    public BarrierConfiguratorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.m_5776_()) { // 只在服务器端执行
            BlockPos playerPos = player.m_20183_();
            // The box reaches CONFIG_RADIUS each way from the player's block position, and the
            // loops below run from its lower corner up to its upper corner inclusive. With radius
            // 3 and a player at (10, 64, -5), x runs 7..13, y runs 61..67 and z runs -8..-2, which
            // is 343 positions.
            AABB area = new AABB(
                    playerPos.m_7918_(-CONFIG_RADIUS, -CONFIG_RADIUS, -CONFIG_RADIUS),
                    playerPos.m_7918_(CONFIG_RADIUS, CONFIG_RADIUS, CONFIG_RADIUS)
            );

            // 从物品NBT获取配置数据
            EntityType<?> entityType = getStoredEntityType(stack);
            // Read once before the loops, so every gate found gets identical values.
            Vec3 offset = getStoredOffset(stack);

            int configuredBlocks = 0;
            // 遍历区域内的所有方块
            for (int x = (int) area.f_82288_; x <= area.f_82291_; x++) {
                for (int y = (int) area.f_82289_; y <= area.f_82292_; y++) {
                    for (int z = (int) area.f_82290_; z <= area.f_82293_; z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        Block block = level.m_8055_(pos).m_60734_();
                        if (block instanceof FogBlock) {
                            // 获取并配置屏障方块实体
                            BlockEntity blockEntity = level.m_7702_(pos);
                            // A FogBlock position without a FogBlockEntity is skipped and not
                            // counted.
                            if (blockEntity instanceof FogBlock.FogBlockEntity barrierEntity) {
                                barrierEntity.setEntityType(entityType);
                                barrierEntity.setSpawnOffset(offset);
                                configuredBlocks++;
                            }
                        }
                    }
                }
            }

            // The player is shown the count and the configured type's id. The result is success
            // when at least one gate changed and fail otherwise.
            if (configuredBlocks > 0) {
                player.m_5661_(Component.m_237113_("已配置 " + configuredBlocks + " 个雾门。生成: " +
                        EntityType.m_20613_(entityType).toString()), true);
                return InteractionResultHolder.m_19090_(stack);
            } else {
                player.m_5661_(Component.m_237113_("附近没有找到屏障方块！"), true);
                return InteractionResultHolder.m_19100_(stack);
            }
        }

        // On the client side the stack is returned without any scan.
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        EntityType<?> entityType = getStoredEntityType(stack);
        Vec3 offset = getStoredOffset(stack);

        // Uses the same getters as use, so the tooltip shows what a use would apply; the default
        // offset prints as (1288.0, 247.0, 1118.0).
        tooltip.add(Component.m_237113_("配置实体: " + EntityType.m_20613_(entityType).toString()));
        tooltip.add(Component.m_237113_("生成位置: " + String.format("(%.1f, %.1f, %.1f)",
                offset.f_82479_, offset.f_82480_, offset.f_82481_)));
        tooltip.add(Component.m_237113_("右键点击屏障方块以应用配置"));
    }

    // 从物品NBT获取实体类型
    public static EntityType<?> getStoredEntityType(ItemStack stack) {
        // A stored id that is not registered falls back to DEFAULT_ENTITY, just as a missing key
        // does. DEFAULT_ENTITY is looked up in the registry on first use, not when the class
        // loads.
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_("EntityType")) {
            ResourceLocation entityId = new ResourceLocation(tag.m_128461_("EntityType"));
            Optional<EntityType<?>> entityType = ForgeRegistries.ENTITY_TYPES.getDelegate(entityId).map(Holder.Reference::get);
            if(entityType.isPresent()){
                return entityType.get();
            }else {
                return DEFAULT_ENTITY.get();
            }
        }
        return DEFAULT_ENTITY.get();
    }

    // 从物品NBT获取偏移位置
    public static Vec3 getStoredOffset(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        // All three offset keys are needed; if any one is missing, the whole stored offset is
        // ignored.
        if (tag.m_128441_("OffsetX") && tag.m_128441_("OffsetY") && tag.m_128441_("OffsetZ")) {
            return new Vec3(
                    tag.m_128459_("OffsetX"),
                    tag.m_128459_("OffsetY"),
                    tag.m_128459_("OffsetZ")
            );
        }
        return DEFAULT_OFFSET;
    }
}
