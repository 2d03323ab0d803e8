/*
 * Block entity for a respawn campfire that keeps a per-player inventory snapshot keyed by UUID and
 * an optional campfire id registered with CampfireManager. A snapshot is taken by savePlayerState
 * and consumed once by restorePlayerState. Both mark the entity changed, so the map is written
 * through the save override and read back on load. Interaction first notifies the owning block,
 * then on the server opens the LDLib UI and sets the player's respawn point here.
 */
package com.zalnevo.tde.block.respawncampfireblock;

import com.lowdragmc.lowdraglib.gui.factory.BlockEntityUIFactory;
import com.lowdragmc.lowdraglib.gui.modular.IUIHolder;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.capabilitiy.player.campfiredata.CampfireManager;
import com.zalnevo.tde.client.gui.campfire.CampfireUI;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class RespawnCampfireBlockEntity extends BlockEntity implements IUIHolder {
    private String campfireId = "";
    /**
     * One snapshot per player; saving again replaces the earlier one.
     */
    private final Map<UUID, PlayerSnapshot> playerSnapshots = new HashMap<>();

    public void setCampfireId(String id) {
        this.campfireId = id;
        CampfireManager.registerCampfire(id, this.m_58899_());
        m_6596_();
    }

    public String getCampfireId() {
        return this.campfireId;
    }

    /**
     * Used by TEST_CAMPFIRE_BE; other types must use the three-argument constructor or they will
     * report TEST_CAMPFIRE_BE as their type.
     */
    public RespawnCampfireBlockEntity(BlockPos pos, BlockState state) {
        super(FireBlockRegister.TEST_CAMPFIRE_BE.get(), pos, state);
    }

    public RespawnCampfireBlockEntity(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
        super(blockEntityType, pos, state);
    }
    public void savePlayerState(Player player) {
        // 内联快照记录
        PlayerSnapshot snapshot = new PlayerSnapshot();
        snapshot.captureFrom(player);
        playerSnapshots.put(player.m_20148_(), snapshot);
        m_6596_();
    }

    // 恢复玩家状态
    public boolean restorePlayerState(Player player) {
        UUID playerId = player.m_20148_();
        // A snapshot is single-use: it is applied and removed, so a second call returns false
        // until savePlayerState runs again.
        if (playerSnapshots.containsKey(playerId)) {
            PlayerSnapshot snapshot = playerSnapshots.get(playerId);
            snapshot.applyTo(player);
            playerSnapshots.remove(playerId);
            m_6596_();
            return true;
        }
        return false;
    }
    // NBT保存逻辑
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // 保存所有玩家快照
        CompoundTag snapshotsTag = new CompoundTag();
        // An empty id is not written, so on load the id stays empty and nothing is registered.
        if (!campfireId.isEmpty()) {
            tag.m_128359_("CampfireId", campfireId);
        }
        // 保存玩家快照
        for (Map.Entry<UUID, PlayerSnapshot> entry : playerSnapshots.entrySet()) {
            // Keys are UUID strings, which load parses back.
            snapshotsTag.m_128365_(
                    entry.getKey().toString(),
                    entry.getValue().save()
            );
        }
        tag.m_128365_("PlayerSnapshots", snapshotsTag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);  // 调用父类的 load 方法
        // Clearing first keeps snapshots removed since the last save from surviving a reload into
        // an existing entity.
        playerSnapshots.clear();  // 清空原有快照数据
        if (tag.m_128441_("CampfireId")) {
            this.campfireId = tag.m_128461_("CampfireId");
            CampfireManager.registerCampfire(campfireId, this.m_58899_()); // 注册已存在的篝火
        }
        // 加载玩家快照数据
        if (tag.m_128441_("PlayerSnapshots")) {
            CompoundTag snapshotsTag = tag.m_128469_("PlayerSnapshots");
            for (String key : snapshotsTag.m_128431_()) {
                try {
                    // Keys that are not valid UUIDs throw IllegalArgumentException and are
                    // skipped.
                    UUID playerId = UUID.fromString(key);
                    PlayerSnapshot snapshot = new PlayerSnapshot();
                    snapshot.load(snapshotsTag.m_128469_(key));
                    playerSnapshots.put(playerId, snapshot);
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }
    public void onPlayerInteract(Player player) {
        // 通知方块触发事件
        if (m_58900_().m_60734_() instanceof RespawnCampfireBlock respawnCampfireBlock) {
            respawnCampfireBlock.callEvent(player, m_58899_());
        }

        // 打开UI
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Reached only on the server; on the client only the block event above runs.
            if (player instanceof ServerPlayer serverPlayer) {
                // After the UI opens, the respawn point is set in this dimension one block above
                // the campfire, with angle 0, forced true and no message.
                BlockEntityUIFactory.INSTANCE.openUI(this, serverPlayer);

                // 立即设置重生点
                serverPlayer.m_9158_(
                        f_58857_.m_46472_(),
                        f_58858_.m_7494_(),
                        0.0F,
                        true,
                        false
                );
            }
            m_6596_(); // 标记方块实体为已更改
            return;
        }
    }

    /**
     * The client update tag carries the full save output, player snapshots included.
     */
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);  // 调用自定义的 save 方法
        return tag;
    }

    public WidgetGroup createUI() {
        return CampfireUI.createUI();
    }

    @Override
    public ModularUI createUI(Player entityPlayer) {
        return new ModularUI(createUI(), this, entityPlayer);
    }

    public boolean isInvalid() {
        return false;
    }

    public boolean isRemote() {
        return false;
    }

    public void markAsDirty() {

    }
}
