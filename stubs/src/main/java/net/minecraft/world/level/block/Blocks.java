// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names (air, barrier, campfire, one more).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_()); // air
    public static final Block f_50375_ = new BarrierBlock(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_60955_()); // barrier
    /** Campfire: its light reads the lit property of whatever block copies these properties. */
    public static final Block f_50683_ = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60955_()
            .m_60953_(s -> s.m_61138_(BlockStateProperties.f_61443_) && s.m_61143_(BlockStateProperties.f_61443_) ? 15 : 0));
    /** The other vanilla block the mod's destroy animation removes. */
    public static final Block f_50330_ = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F));
}
