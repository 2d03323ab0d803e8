// Stand-in for Minecraft's BlockStateProperties: shared property constants (only the lit flag is used).
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
}
