// Stand-in for Minecraft's Path: the block positions a navigation plans to walk and whether it reaches the target.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<BlockPos> nodes;
    private final BlockPos target;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<BlockPos> nodes, BlockPos target, boolean reached) {
        this.nodes = List.copyOf(nodes);
        this.target = target;
        this.reached = reached;
    }

    public boolean m_77403_() {
        return reached;
    }

    public BlockPos getTarget() {
        return target;
    }

    public List<BlockPos> getNodes() {
        return nodes;
    }

    public int getNextNodeIndex() {
        return nextNodeIndex;
    }

    public void advance() {
        nextNodeIndex++;
    }

    public boolean isDone() {
        return nextNodeIndex >= nodes.size();
    }
}
