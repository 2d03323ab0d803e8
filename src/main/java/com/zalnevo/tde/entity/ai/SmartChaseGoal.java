/*
 * Chases the patch's target with one of two strategies, chosen each tick. While the sight flag is
 * set, it overwrites the mob's horizontal velocity so the mob heads toward the target. Otherwise
 * it drives the mob's path navigation toward the target's block position, falling back to a
 * reachable block near it. The sight flag is refreshed on a countdown, and path rebuilds are
 * throttled by a cooldown. targetPos, currentPath and both counters are shared between the tick
 * method and the helpers. m_8056_ resets the counters and builds a first path, and m_8041_ stops
 * navigation and drops the path.
 */
package com.zalnevo.tde.entity.ai;

import com.zalnevo.tde.entity.enemy.EnemyPatch;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class SmartChaseGoal extends Goal {
    private final EnemyPatch entityPatch;
    private final PathfinderMob mob;
    private final double speedModifier;
    private final int searchRange;
    private final int verticalSearchRange;
    /**
     * Number of ticks path work pauses after a throttled rebuild in pathBasedChase; the pause is
     * used up one tick per call.
     */
    private final int recalculateInterval = 20;
    private final float minDistance;
    private int recalculateCooldown = 0;

    private BlockPos targetPos;
    private Path currentPath;
    private int pathIndex;

    // 添加视线检查相关变量
    private int losCheckCounter = 0;
    /**
     * Selects the mode in m_8037_: true uses directChase, false uses pathBasedChase; it changes
     * only when the countdown in checkLineOfSight fires.
     */
    private boolean hasDirectLineOfSight = false;

    public SmartChaseGoal(EnemyPatch enemyPatch, float minDistance, double speedModifier) {
        // The short form multiplies speedModifier by 0.1 and fixes searchRange at 30 and
        // verticalSearchRange at 1, so a speed of 1.0 becomes 0.1 for navigation and 0.15 as the
        // velocity size in directChase.
        this(enemyPatch, minDistance, 0.1F * speedModifier, 30, 1);
    }

    public SmartChaseGoal(EnemyPatch enemyPatch, float minDistance, double speedModifier, int searchRange, int verticalSearchRange) {
        this.entityPatch = enemyPatch;
        this.mob = enemyPatch.getOriginal();
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        this.minDistance = minDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (entityPatch.getEntityState().inaction() || entityPatch.getTarget() == null || !this.entityPatch.getTarget().m_6084_()) {
            return false;
        } else {
            double distanceSqr = this.mob.m_20280_(this.entityPatch.getTarget());
            // Squared values avoid a square root: with minDistance 2 and the target 3 blocks away,
            // 9 lies between 4 and 900 (searchRange 30), so this returns true; at 1.5 blocks
            // (2.25) it returns false.
            return distanceSqr > minDistance * minDistance && distanceSqr < this.searchRange * this.searchRange;
        }
    }

    @Override
    public boolean m_8045_() {
        // Unlike m_8036_, this check has no lower bound, so a running chase continues inside
        // minDistance, where directChase zeroes horizontal motion.
        return !entityPatch.getEntityState().inaction() && entityPatch.getTarget() != null && this.entityPatch.getTarget().m_6084_() &&
                (this.mob.m_20280_(this.entityPatch.getTarget()) < this.searchRange * this.searchRange);
    }

    @Override
    public void m_8056_() {
        // 初始化视线状态
        this.hasDirectLineOfSight = false;
        this.losCheckCounter = 0;
        this.recalculateCooldown = 0;

        // 初始路径计算
        updateTargetPosition();
        // createPathToTarget reads the targetPos just stored and does nothing while it is null,
        // and startNavigation needs the path it produces, so this order is required.
        createPathToTarget();
        startNavigation();
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
        this.mob.m_21566_().m_6849_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 0.0); // Reset move target
        this.currentPath = null;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = entityPatch.getTarget();
        if (target == null) return;

        // 设置状态
        this.entityPatch.getOriginal().setGuardTick(0);
        this.entityPatch.getOriginal().setWonderTick(0);

        // 更新目标位置
        updateTargetPosition();

        // 每10tick检查一次视线
        checkLineOfSight();

        // 根据视线状态选择移动策略
        if (this.hasDirectLineOfSight) {
            // 直接移动模式 - 当有视线且距离足够时
            directChase(target);
        } else {
            // 寻路模式 - 当视线被阻挡时
            pathBasedChase();
        }

        // Facing is handed to the patch after movement, in both modes.
        this.entityPatch.rotateTo(target, 5f, true);
    }

    private void updateTargetPosition() {
        if (this.entityPatch.getTarget() != null) {
            // When the target is null the previous targetPos is kept.
            this.targetPos = this.entityPatch.getTarget().m_20183_();
        }
    }

    /**
     * 检查视线状态
     */
    private void checkLineOfSight() {
        // A check fires when the counter is at or below 0 before the post-decrement: starting from
        // 0 it fires on the 1st call and resets to 10, then counts down and fires again on the
        // 12th and 23rd calls.
        if (this.losCheckCounter-- <= 0) {
            this.losCheckCounter = 10;

            // 使用Mob的hasLineOfSight方法检查视线
            this.hasDirectLineOfSight = this.mob.m_142582_(this.entityPatch.getTarget());
        }
    }

    /**
     * 直接追击模式 - 当有视线时直接朝向目标移动
     */
    private void directChase(LivingEntity target) {
        // 停止使用导航
        if (mob.m_21573_().m_26572_()) {
            // Navigation is stopped whenever m_26572_ reports true, so the velocity set below is
            // not combined with path following.
            mob.m_21573_().m_26573_();
        }

        // 计算到目标的方向向量
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double horizontalDistanceSq = dx * dx + dz * dz;
        // Only the horizontal offset counts. Example: dx 3 and dz 4 give distance 5 and direction
        // (0.6, 0.8); with speedModifier 0.1 scaled by 1.5, the x and z velocity becomes (0.09,
        // 0.12).
        double horizontalDistance = Math.sqrt(horizontalDistanceSq);

        // 如果距离太小就不再移动
        if (horizontalDistance < this.minDistance) {
            // Inside minDistance the horizontal velocity is zeroed, while the vertical component
            // from m_20184_ is kept.
            mob.m_20256_(new Vec3(0, mob.m_20184_().f_82480_, 0));
            return;
        }

        // 计算水平移动方向
        Vec3 horizontalDirection = new Vec3(dx / horizontalDistance, 0, dz / horizontalDistance)
                .m_82490_(this.speedModifier * 1.5);

        // 保留Y轴速度（重力影响）
        Vec3 newVelocity = new Vec3(horizontalDirection.f_82479_, mob.m_20184_().f_82480_, horizontalDirection.f_82481_);

        // 直接设置实体的速度
        this.mob.m_20256_(newVelocity);
    }

    /**
     * 基于寻路的追击模式
     */
    private void pathBasedChase() {
        // 更新目标位置和路径
        if (this.recalculateCooldown > 0) {
            // During the cooldown the method returns at once, so neither the rebuild test nor the
            // finished-navigation rebuild below runs on those ticks.
            this.recalculateCooldown--;
            return;
        }

        if (shouldRecalculatePath()) {
            createPathToTarget();
            startNavigation();
            // Only this rebuild starts the 20-tick cooldown (recalculateInterval).
            this.recalculateCooldown = this.recalculateInterval;
        }

        // 如果导航已结束但视线仍被阻挡，尝试重新计算路径
        if (mob.m_21573_().m_26571_()) {
            // When m_26571_ reports true, a path is rebuilt and started regardless of
            // shouldRecalculatePath, and without setting the cooldown.
            createPathToTarget();
            startNavigation();
        }
    }

    private boolean shouldRecalculatePath() {
        // Returns false without a target or stored position. It returns true when targetPos is
        // more than 4 from the target's current block position, measured by m_123331_. Otherwise
        // it returns true when navigation holds no path or that path fails m_77403_.
        if (this.entityPatch.getTarget() == null || this.targetPos == null) {
            return false;
        } else if (this.targetPos.m_123331_(this.entityPatch.getTarget().m_20183_()) > 4) {
            return true;
        } else return this.mob.m_21573_().m_26570_() == null || !this.mob.m_21573_().m_26570_().m_77403_();
    }

    private void createPathToTarget() {
        // Without a stored position, currentPath is left as it was.
        if (this.targetPos == null) return;

        // 使用PathNavigation计算路径
        this.currentPath = this.mob.m_21573_().m_7864_(this.targetPos, 0);

        // 如果无法直接到达目标位置，尝试到达附近的可达位置
        if ((this.currentPath == null || !this.currentPath.m_77403_())) {
            // The neighbour search runs on a missing path or one failing m_77403_; if it finds
            // nothing, that first result stays in currentPath and startNavigation still starts it
            // when it is not null.
            BlockPos adjustedTarget = findNearbyReachablePosition(this.targetPos);
            if (adjustedTarget != null) {
                this.currentPath = this.mob.m_21573_().m_7864_(adjustedTarget, 0);
            }
        }
    }

    private void startNavigation() {
        if (this.currentPath != null) {
            // Path following uses speedModifier as is, while directChase multiplies it by 1.5.
            this.mob.m_21573_().m_26536_(this.currentPath, this.speedModifier);
        }
    }

    /**
     * 寻找目标附近的可达位置
     */
    private BlockPos findNearbyReachablePosition(BlockPos targetPos) {
        // 尝试在周围小范围内寻找可达位置
        for (int x = -2; x <= 2; x++) {
            // Scans a 5 x 3 x 5 box around targetPos, with x outermost and z innermost, starting
            // at offset (-2, -1, -2). That is up to 75 candidates and one path computation for
            // each candidate passing isValidPosition; the first reachable one is returned, not the
            // nearest.
            for (int y = -1; y <= 1; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos newPos = targetPos.m_7918_(x, y, z);
                    if (isValidPosition(this.mob.m_9236_(), newPos)) {
                        // 测试路径是否可达
                        Path path = this.mob.m_21573_().m_7864_(newPos, 0);
                        if (path != null && path.m_77403_()) {
                            return newPos;
                        }
                    }
                }
            }
        }
        // null tells createPathToTarget to keep its first result.
        return null;
    }

    /**
     * A position qualifies when its own block state passes m_60804_ and the states at m_7494_ and
     * m_6630_(2) both pass m_60795_; all three are read from the level on every call.
     */
    protected boolean isValidPosition(Level pLevel, BlockPos pPos) {
        // 检查位置是否安全可移动
        return pLevel.m_8055_(pPos).m_60804_(pLevel, pPos) &&
                pLevel.m_8055_(pPos.m_7494_()).m_60795_() &&
                pLevel.m_8055_(pPos.m_6630_(2)).m_60795_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
