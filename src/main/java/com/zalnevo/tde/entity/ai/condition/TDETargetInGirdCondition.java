package com.zalnevo.tde.entity.ai.condition;

import com.zalnevo.tde.entity.enemy.EnemyPatch;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;

/**
 * Passes when the target stands in a rectangle of block cells laid out in the mob's facing frame.
 * A cell is (x, z): x counts blocks to the mob's left (negative to its right), z counts blocks
 * forward (negative behind), both rounded to the nearest block from the mob's position. Height is
 * ignored. Example: Rectangle(1,0,-1,3) takes cells x -1..1, z 0..3, a strip 3 wide from the
 * mob's feet to 3 blocks ahead.
 */
public class TDETargetInGirdCondition implements Predicate<EnemyPatch> {
    private final Rectangle rectangle;

    public TDETargetInGirdCondition(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    @Override
    public boolean test(EnemyPatch mobpatch) {
        LivingEntity target = mobpatch.getTarget();
        if (target == null) {
            return false;
        }
        LivingEntity mob = mobpatch.getOriginal();
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        // Yaw 0 faces +z, so forward is (-sin, cos) and left is (cos, sin).
        double yaw = Math.toRadians(mob.m_146908_());
        double sin = Math.sin(yaw);
        double cos = Math.cos(yaw);
        int x = (int) Math.round(dx * cos + dz * sin);
        int z = (int) Math.round(-dx * sin + dz * cos);
        return this.rectangle.contains(x, z);
    }

    /**
     * Two opposite corners (x1, z1) and (x2, z2), both inclusive, given in either order.
     */
    public record Rectangle(int x1, int z1, int x2, int z2) {
        public boolean contains(int x, int z) {
            return x >= Math.min(x1, x2) && x <= Math.max(x1, x2) && z >= Math.min(z1, z2) && z <= Math.max(z1, z2);
        }
    }
}
