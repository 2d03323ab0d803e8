/*
 * Base for bosses: adds a synced level number, starting at 1 and saved under "Level", and a purple
 * progress boss bar. Players who start tracking the boss join the bar and get a SyncBossBarPacket;
 * players who stop leave it, and its TDEBossBar.BOSSES entry is dropped. Each tick the bar follows
 * health. A kill on the server scans the blocks around the boss and makes each fog block found
 * clear nearby barriers before normal removal.
 */
package com.zalnevo.tde.entity.boss;

import com.zalnevo.tde.block.fogblock.FogBlock;
import com.zalnevo.tde.client.gui.TDEBossBar;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.SyncBossBarPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BossEntity extends EnemyEntity {
    protected static final EntityDataAccessor<Integer> LEVEL = SynchedEntityData.m_135353_(BossEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Built at construction from the value of m_5446_() at that moment; players see it only
     * through the tracking methods below.
     */
    protected final ServerBossEvent bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
    protected BossEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(LEVEL, 1);
    }

    public int getLevel() {
        return this.f_19804_.m_135370_(LEVEL);
    }

    public void setLevel(int level) {
        this.f_19804_.m_135381_(LEVEL, level);
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Level", this.f_19804_.m_135370_(LEVEL));
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Tags without the key keep the default of 1 set when the synced data is defined.
        if (tag.m_128441_("Level")) {
            this.f_19804_.m_135381_(LEVEL, tag.m_128451_("Level"));
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
        // The packet pairs the bar's id with this entity's id; the same bar id is the BOSSES key
        // removed when tracking ends.
        NetworkHandler.sendToClient(new SyncBossBarPacket(this.bossEvent.m_18860_(),this.m_19879_()), player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
        TDEBossBar.BOSSES.remove(this.bossEvent.m_18860_());
    }

    public void m_8119_() {
        super.m_8119_();
        // Progress is health over max health, e.g. 150 of 600 gives 0.25.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    public void m_142687_(Entity.RemovalReason reason) {
        if (reason == RemovalReason.KILLED && this.m_9236_() instanceof ServerLevel serverLevel) {
            BlockPos bossBlockPos = this.m_20183_();
            int radius = 50; // 检查范围
            Vec3 bossPos = this.m_20182_();

            // Covers a cube of 101 positions per axis, 50 each way from the boss's block, so about
            // 1.03 million block states are read once per kill.
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <= radius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        BlockPos pos = bossBlockPos.m_7918_(x, y, z);

                        // 计算方块中心位置
                        Vec3 blockCenter = new Vec3(
                                pos.m_123341_() + 0.5,
                                pos.m_123342_() + 0.5,
                                pos.m_123343_() + 0.5
                        );

                        // 计算从Boss到方块中心的方向向量
                        Vec3 toBlock = blockCenter.m_82546_(bossPos);
                        double distanceSq = toBlock.m_82556_();

                        // 如果距离为零（Boss在方块中心），跳过（避免除零）
                        if (distanceSq < 1e-4) {
                            continue;
                        }

                        // 标准化方向向量
                        Vec3 direction = toBlock.m_82541_();

                        // 清除雾方块周围的屏障
                        if (this.m_9236_().m_8055_(pos).m_60734_() instanceof FogBlock fogBlock) {
                            // Each fog block in range clears barriers around itself, passing 30 as
                            // the extra argument.
                            fogBlock.clearSurroundingBarriers(serverLevel, pos,30);
                        }
                    }
                }
            }
        }
        super.m_142687_(reason);
    }
}
