// Stand-in for Minecraft's PathNavigation: finds a walkable block path (A*) and follows it.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    private static final int MAX_VISITED = 512;
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable protected Path f_26496_;
    protected double f_26497_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /**
     * A path from the mob's block to the target over walkable cells (air with air above and a non-air block
     * below; steps go sideways, one up or one down), searched best-first (A*, Manhattan estimate) within the
     * mob's follow range and at most 512 cells. It reaches the target when a cell lies within `accuracy`
     * blocks (Manhattan) of it; otherwise it ends at the visited cell nearest the target.
     */
    @Nullable
    public Path m_7864_(BlockPos target, int accuracy) {
        BlockPos start = f_26494_.m_20183_();
        double range = f_26494_.m_21204_().m_22171_(Attributes.f_22277_) ? f_26494_.m_21133_(Attributes.f_22277_) : 16.0D;
        Map<BlockPos, BlockPos> cameFrom = new HashMap<>();
        Map<BlockPos, Integer> cost = new HashMap<>();
        PriorityQueue<BlockPos> open = new PriorityQueue<>(Comparator.comparingInt(p -> cost.get(p) + manhattan(p, target)));
        cost.put(start, 0);
        open.add(start);
        BlockPos best = start, reached = null;
        int visited = 0;
        while (!open.isEmpty() && visited++ < MAX_VISITED) {
            BlockPos pos = open.poll();
            if (manhattan(pos, target) <= accuracy) {
                reached = pos;
                break;
            }
            if (manhattan(pos, target) < manhattan(best, target)) best = pos;
            for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                for (int dy : new int[] {0, 1, -1}) {
                    BlockPos next = pos.m_7918_(d[0], dy, d[1]);
                    int g = cost.get(pos) + 1;
                    if (cost.containsKey(next) && cost.get(next) <= g) continue;
                    if (next.m_123331_(start) > range * range || !walkable(next)) continue;
                    if (dy == 1 && solid(pos.m_6630_(2))) continue;
                    open.remove(next);
                    cost.put(next, g);
                    cameFrom.put(next, pos);
                    open.add(next);
                }
            }
        }
        BlockPos end = reached != null ? reached : best;
        List<BlockPos> nodes = new ArrayList<>();
        for (BlockPos p = end; !p.equals(start); p = cameFrom.get(p)) nodes.add(p);
        nodes.add(start);
        Collections.reverse(nodes);
        return new Path(nodes, target, reached != null);
    }

    private static int manhattan(BlockPos a, BlockPos b) {
        return Math.abs(a.m_123341_() - b.m_123341_()) + Math.abs(a.m_123342_() - b.m_123342_()) + Math.abs(a.m_123343_() - b.m_123343_());
    }

    private boolean solid(BlockPos pos) {
        BlockState state = f_26495_.m_8055_(pos);
        return state != null && !state.m_60795_();
    }

    private boolean walkable(BlockPos pos) {
        return !solid(pos) && !solid(pos.m_7494_()) && solid(pos.m_6630_(-1));
    }

    /** Follows the path at the speed modifier; false (and no path) when it is null or already walked. */
    public boolean m_26536_(@Nullable Path path, double speedModifier) {
        if (path == null || path.isDone()) {
            this.f_26496_ = null;
            return false;
        }
        this.f_26496_ = path;
        this.f_26497_ = speedModifier;
        return true;
    }

    @Nullable
    public Path m_26570_() {
        return f_26496_;
    }

    public void m_26573_() {
        this.f_26496_ = null;
    }

    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.isDone();
    }

    public boolean m_26572_() {
        return !m_26571_();
    }

    /** One tick: passes nodes the mob stands on (within half a block sideways and one up or down), then steers to the next. */
    public void m_7638_() {
        if (m_26571_()) return;
        BlockPos node = f_26496_.getNodes().get(f_26496_.getNextNodeIndex());
        double dx = node.m_123341_() + 0.5D - f_26494_.m_20185_(), dz = node.m_123343_() + 0.5D - f_26494_.m_20189_();
        double reach = Math.max(0.5D, f_26494_.m_20205_() / 2.0D);
        if (dx * dx + dz * dz < reach * reach && Math.abs(f_26494_.m_20186_() - node.m_123342_()) < 1.0D) {
            f_26496_.advance();
            if (f_26496_.isDone()) return;
            node = f_26496_.getNodes().get(f_26496_.getNextNodeIndex());
        }
        f_26494_.m_21566_().m_6849_(node.m_123341_() + 0.5D, node.m_123342_(), node.m_123343_() + 0.5D, f_26497_);
    }
}
