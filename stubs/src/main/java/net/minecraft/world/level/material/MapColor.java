// Stand-in for Minecraft's MapColor: a block's colour on maps (stored in block properties only).
package net.minecraft.world.level.material;

public class MapColor {
    /** The colour the mod gives its creative barrel. */
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748);

    public final int id;
    public final int col;

    public MapColor(int id, int color) {
        this.id = id;
        this.col = color;
    }
}
