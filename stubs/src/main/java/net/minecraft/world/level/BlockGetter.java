// Stand-in for Minecraft's BlockGetter: read access to block states and block entities, and ray clipping.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    /** Walks the blocks the segment crosses, in order; hits the first one the context says stops it, else a miss at the end. */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.m_45693_(), b = ctx.m_45702_();
        double[] o = {a.f_82479_, a.f_82480_, a.f_82481_};
        double[] d = {b.f_82479_ - o[0], b.f_82480_ - o[1], b.f_82481_ - o[2]};
        int[] cell = {(int) Math.floor(o[0]), (int) Math.floor(o[1]), (int) Math.floor(o[2])};
        int[] end = {(int) Math.floor(b.f_82479_), (int) Math.floor(b.f_82480_), (int) Math.floor(b.f_82481_)};
        Direction[][] entered = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        int main = 0;
        for (int i = 1; i < 3; i++) if (Math.abs(d[i]) > Math.abs(d[main])) main = i;
        Direction travel = entered[main][d[main] < 0 ? 0 : 1].m_122424_();
        BlockPos start = new BlockPos(cell[0], cell[1], cell[2]);
        if (ctx.stops(m_8055_(start))) return new BlockHitResult(a, travel.m_122424_(), start, true);
        int[] step = new int[3];
        double[] tMax = new double[3], tDelta = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            tDelta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(d[i]);
            tMax[i] = step[i] == 0 ? Double.POSITIVE_INFINITY
                    : (step[i] > 0 ? cell[i] + 1 - o[i] : o[i] - cell[i]) * tDelta[i];
        }
        int steps = Math.abs(end[0] - cell[0]) + Math.abs(end[1] - cell[1]) + Math.abs(end[2] - cell[2]);
        for (int n = 0; n < steps; n++) {
            int axis = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            double t = tMax[axis];
            if (t > 1.0) break;
            cell[axis] += step[axis];
            tMax[axis] += tDelta[axis];
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            // Any stopping block is hit at its cell boundary, as if it were a full cube, and the
            // ClipContext's fluid mode is never read; the game clips against block and fluid
            // shapes.
            if (ctx.stops(m_8055_(pos))) {
                Vec3 hit = new Vec3(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t);
                return new BlockHitResult(hit, entered[axis][step[axis] > 0 ? 1 : 0], pos, false);
            }
        }
        return BlockHitResult.m_82426_(b, travel, new BlockPos(end[0], end[1], end[2]));
    }
}
