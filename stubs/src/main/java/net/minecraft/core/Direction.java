// Stand-in for Minecraft's Direction: the six axis directions with steps, opposites and yaw.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public enum Direction {
    DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

    private final int stepX, stepY, stepZ;
    private final int horizontalIndex; // yaw quarter turns from south (0) to east (3); -1 for up/down

    Direction(int x, int y, int z, int horizontalIndex) {
        this.stepX = x;
        this.stepY = y;
        this.stepZ = z;
        this.horizontalIndex = horizontalIndex;
    }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    public int m_122429_() { return stepX; }

    public int m_122430_() { return stepY; }

    public int m_122431_() { return stepZ; }

    /** Yaw in degrees this direction faces (south 0, west 90, north 180, east 270); 0 for up/down. */
    public float m_122435_() {
        return horizontalIndex < 0 ? 0.0F : horizontalIndex * 90.0F;
    }

    /** The horizontal direction closest to a yaw in degrees. */
    public static Direction m_122364_(double yRot) {
        int quarter = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
        for (Direction d : Plane.HORIZONTAL) {
            if (d.horizontalIndex == quarter) return d;
        }
        throw new IllegalStateException();
    }

    public enum Plane implements Predicate<Direction>, Iterable<Direction> {
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST)), VERTICAL(List.of(UP, DOWN));

        private final List<Direction> faces;

        Plane(List<Direction> faces) {
            this.faces = faces;
        }

        @Override
        public boolean test(Direction d) {
            return d != null && faces.contains(d);
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces.iterator();
        }
    }
}
