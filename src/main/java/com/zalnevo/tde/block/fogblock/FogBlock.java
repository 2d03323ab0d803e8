/*
 * Invisible block derived from the barrier block, with a horizontal FACING, that owns a
 * FogBlockEntity holding an entity type and a spawn position. Where f_46443_ is set, it starts a
 * Photon fog effect at the block centre on each tick, rotated by FACING, and emits particles just
 * past the facing side. Server code calls spawnEntity to create the stored entity and
 * clearSurroundingBarriers to remove the gate together with nearby barriers.
 * BarrierConfiguratorItem fills in the block entity's values.
 */
package com.zalnevo.tde.block.fogblock;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.photon.PosEffect;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrierBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class FogBlock extends BarrierBlock implements EntityBlock {

    /**
     * The game time of the last spawnEntity, kept on the block object and so shared by every
     * placed fog gate. spawnEntity is blocked for the 30 ticks after it.
     */
    private long coolDownStart=-30;


    public FogBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Setting FACING here only works because m_7926_ adds FACING to the state definition;
        // setting a property the state lacks throws.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING,Direction.NORTH));
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }


    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // A ticker is handed out only when f_46443_ is set; otherwise the null at the end means
        // the block gets no ticker. The FX is looked up once and captured by the returned lambda.
        if (pLevel.f_46443_) {
            FX fx = FXHelper.getFX(new ResourceLocation("photon:block/fog"));
            return (level, pos, state, blockEntity) -> {
                if(blockEntity instanceof FogBlockEntity fogBlockEntity){
                    // Facing is read from pState, the state given when the ticker was made, not
                    // from the lambda's own state argument.
                    Direction direction= pState.m_61143_(FACING);

                    Minecraft minecraft= Minecraft.m_91087_();
                    LocalPlayer localPlayer=minecraft.f_91074_;

                    // With no local player nothing is shown. Otherwise a new PosEffect is created
                    // and started on every tick at the block centre, with the facing's m_122435_
                    // value as its second rotation angle.
                    if (localPlayer != null) {
                        Vec3 blockCenter=fogBlockEntity.m_58899_().m_252807_();
                        PosEffect effect=new PosEffect(fx,localPlayer.m_9236_(),localPlayer,
                                new Vec3(blockCenter.f_82479_,blockCenter.f_82480_,blockCenter.f_82481_),5,false,false);
                        effect.setRotation(0,direction.m_122435_(),0);
                        effect.start();
                    }
                };
            };
        }
        return null;
    }

    @Override
    public void m_214162_(BlockState pState, Level level, BlockPos pPos, RandomSource random) {

        if (!level.f_46443_) return;
        Minecraft minecraft= Minecraft.m_91087_();
        LocalPlayer localPlayer=minecraft.f_91074_;

        Vec3 blockCenter=pPos.m_252807_();

        Direction direction= pState.m_61143_(FACING);

        // Each coordinate is the block centre plus 0.6 times the direction's value on that axis,
        // which puts the particle past the block's face. For example, z = 20 with a value of -1
        // gives 20.5 - 0.6 = 19.9.
        double x=pPos.m_123341_()+0.5+direction.m_122429_()*0.6;
        double y=pPos.m_123342_()+0.5+direction.m_122430_()*0.6;
        double z=pPos.m_123343_()+0.5+direction.m_122431_()*0.6;
        level.m_7106_( ParticleTypes.f_123744_, x, y, z, 0D, 0D, 0D);

    }


    @Override
    public boolean m_7420_(BlockState pState, BlockGetter pReader, BlockPos pPos) {
        return true;
    }
    @Override
    public RenderShape m_7514_(BlockState pState) {
        // With INVISIBLE no model is drawn, so the FX and the particles are the only visible sign
        // of the block.
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return 1.0F;
    }
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new FogBlockEntity(blockPos,blockState);
    }




    public static class FogBlockEntity extends BlockEntity{
        /**
         * These defaults hold until m_142466_ loads saved values or a setter replaces them.
         */
        private EntityType<?> entityType = EntityType.f_20515_;
        private Vec3 spawnOffset = new Vec3(0, 0.5, 1);


        public FogBlockEntity(BlockPos pos, BlockState state) {
            // Needs FOG_GATE_BLOCK_ENTITY to be registered before any fog gate block entity is
            // created.
            super(FogBlockRegister.FOG_GATE_BLOCK_ENTITY.get(), pos, state);
        }
        public EntityType<?> getEntityType() {
            return entityType;
        }

        public void setEntityType(EntityType<?> entityType) {
            this.entityType = entityType;
            this.m_6596_();
        }

        public Vec3 getSpawnOffset() {
            return spawnOffset;
        }

        public void setSpawnOffset(Vec3 spawnOffset) {
            this.spawnOffset = spawnOffset;
            this.m_6596_();
        }
        @Override
        protected void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            // The type is saved as its registry id string and the offset as three doubles.
            // m_142466_ and BarrierConfiguratorItem's getters read these same keys.
            tag.m_128359_("EntityType", EntityType.m_20613_(entityType).toString());
            tag.m_128347_("OffsetX", spawnOffset.f_82479_);
            tag.m_128347_("OffsetY", spawnOffset.f_82480_);
            tag.m_128347_("OffsetZ", spawnOffset.f_82481_);
        }
        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            if (tag.m_128441_("EntityType")) {
                ResourceLocation entityId = new ResourceLocation(tag.m_128461_("EntityType"));
                // An id that is not registered leaves the current type in place, and the offset is
                // replaced only when all three keys are present.
                Optional<EntityType<?>> entityType = ForgeRegistries.ENTITY_TYPES.getDelegate(entityId).map(Holder.Reference::get);
                entityType.ifPresent(value -> this.entityType = value);
            }
            if (tag.m_128441_("OffsetX") && tag.m_128441_("OffsetY") && tag.m_128441_("OffsetZ")) {
                this.spawnOffset = new Vec3(
                        tag.m_128459_("OffsetX"),
                        tag.m_128459_("OffsetY"),
                        tag.m_128459_("OffsetZ")
                );
            }
        }
    }
    public static final DirectionProperty FACING=DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);

    public void spawnEntity(ServerLevel level, BlockPos pos, Player player){
        // Returns before any lookup while cooling down (a game time before the start, as in
        // another world, is not). Past this point the cooldown starts again, even if nothing
        // spawned.
        long elapsed=level.m_46467_()-coolDownStart;
        if(elapsed>=0&&elapsed<30){
            return;
        }
        // Type and offset are read again from the block entity at pos on every call.
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof FogBlockEntity barrierEntity) {
            EntityType<?> entityType = barrierEntity.getEntityType();
            Vec3 offset = barrierEntity.getSpawnOffset();
            BlockState blockState = level.m_8055_(pos);
            Direction direction= blockState.m_61143_(FACING);

            double x = offset.f_82479_;
            double y = offset.f_82480_;
            double z = offset.f_82481_;
            // The stored offset's x, y and z are passed straight to m_6034_ as the position. If
            // m_20615_ yields null, nothing is added.
            Entity entity = entityType.m_20615_(level);
            if (entity != null) {
                entity.m_6034_(x, y, z);
                level.m_7967_(entity);
                // An EnemyEntity is handed the player through m_6710_ and turned toward them with
                // rotateTo(player, 360, false) on its enemy patch.
                if(entity instanceof EnemyEntity enemy){
                    enemy.m_6710_(player);
                    enemy.getEnemyPatch().rotateTo(player,360,false);
                }
            }
        }
        coolDownStart=level.m_46467_();
    }
    /**
     * Returns at once unless pos holds this block. The cube has sides of 2 * radius + 1, so radius
     * 2 checks 125 positions. Every BarrierBlock in the cube is removed, fog gates included, since
     * FogBlock extends BarrierBlock.
     */
    public void clearSurroundingBarriers(ServerLevel level, BlockPos pos, int radius) {
        BlockState selfState = level.m_8055_(pos);
        if (!selfState.m_60713_(this)) return;

        // 遍历指定半径内的所有方块
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos targetPos = pos.m_7918_(x, y, z);
                    BlockState targetState = level.m_8055_(targetPos);
                    Block targetBlock = targetState.m_60734_();
                    // 检查是否是屏障方块
                    if (targetBlock instanceof BarrierBlock) {
                        // pos lies inside the cube and holds a FogBlock, so the loop already
                        // removes it. The call after the loops only matters when radius is
                        // negative and the loops never run.
                        level.m_46961_(targetPos, false);
                    }
                }
            }
        }
        // 移除自身方块
        level.m_46961_(pos, false);
    }
}
