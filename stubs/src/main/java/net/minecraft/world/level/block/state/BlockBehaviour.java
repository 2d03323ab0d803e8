// Stand-in for Minecraft's BlockBehaviour: block properties and the overridable per-state behaviour the mod uses.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    /** Right-click on the block; PASS unless a block reacts. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        // Decided by two property flags only, ignoring level and pos; Minecraft returns 0.2 when
        // the state's collision shape is a full block.
        return f_60439_.hasCollision && f_60439_.canOcclude ? 0.2F : 1.0F;
    }

    /** Called by Level.m_7731_ after this state was placed (oldState is what stood there). */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /** Called by Level.m_7731_ when this state is about to be replaced by newState. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    }

    public static class Properties {
        /**
         * Null until m_284180_ sets it; in Minecraft the default gives MapColor.NONE for every
         * state.
         */
        public MapColor mapColor;
        public float destroyTime;
        public float explosionResistance;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public boolean hasCollision = true;
        public boolean canOcclude = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        /** A copy of another block's properties. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties src = block.f_60439_, p = new Properties();
            p.mapColor = src.mapColor;
            p.destroyTime = src.destroyTime;
            p.explosionResistance = src.explosionResistance;
            p.lightEmission = src.lightEmission;
            p.hasCollision = src.hasCollision;
            p.canOcclude = src.canOcclude;
            return p;
        }

        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }
    }
}
