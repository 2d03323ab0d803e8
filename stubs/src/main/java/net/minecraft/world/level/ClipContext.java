// Stand-in for Minecraft's ClipContext: a ray segment and which blocks stop it.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    @Nullable
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    public Vec3 m_45693_() {
        return from;
    }

    public Vec3 m_45702_() {
        return to;
    }

    /** Whether a block in this state stops the ray: COLLIDER needs collision, the others any non-air block. */
    public boolean stops(BlockState state) {
        if (state.m_60795_()) return false;
        return block != Block.COLLIDER || state.m_280296_();
    }

    public enum Block { COLLIDER, OUTLINE, VISUAL }

    public enum Fluid { NONE, SOURCE_ONLY, ANY }
}
