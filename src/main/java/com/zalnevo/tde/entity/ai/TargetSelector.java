/*
 * Picks a player for the mob to target. From the level's players it keeps those that pass
 * targetConditions, are within maxLockDistance of the mob's eye, sit inside a cone of lockAngle
 * degrees around the view vector, and have no block collider between the eyes; the closest one
 * wins. m_8036_ runs this search, throttled by randomInterval, and stores the winner with isLocked
 * set. m_8056_ gives the player to the mob, m_8045_ holds the lock on conditions and range alone,
 * and m_8041_ clears both fields.
 */
package com.zalnevo.tde.entity.ai;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Targets the nearest unobstructed player inside the mob's view cone
 */
public class TargetSelector extends TargetGoal {

    /**
     * Used by the three-argument constructor, together with mustSee set to true.
     */
    private static final int DEFAULT_RANDOM_INTERVAL = 10;

    protected final int randomInterval;
    @Nullable protected Player targetPlayer;
    /**
     * Built from maxLockDistance in the constructor and checked both during the search and while
     * locked.
     */
    protected TargetingConditions targetConditions;
    private final float lockAngle;
    private final double maxLockDistance;

    /**
     * Set only by a successful m_8036_ and cleared in m_8041_; while it is set and targetPlayer is
     * not null, m_8045_ skips the base check.
     */
    private boolean isLocked = false;

    public TargetSelector(Mob mob, float lockAngle, double maxLockDistance) {
        this(mob, lockAngle, maxLockDistance, DEFAULT_RANDOM_INTERVAL, true);
    }

    public TargetSelector(Mob mob, float lockAngle, double maxLockDistance, int randomInterval, boolean mustSee) {
        super(mob, mustSee, false);
        this.lockAngle = lockAngle;
        this.maxLockDistance = maxLockDistance;
        // The given interval passes through m_186073_, and m_8036_ uses that result.
        this.randomInterval = m_186073_(randomInterval);
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.targetConditions = TargetingConditions.m_148352_()
                .m_26883_(maxLockDistance)
                .m_26893_();
    }


    protected double m_7623_() {
        return this.maxLockDistance;
    }

    public boolean m_8036_() {
        // With a positive interval the search runs only on calls where m_188503_(randomInterval)
        // yields 0; an interval of 0 or less searches on every call.
        if (this.randomInterval > 0 && f_26135_.m_217043_().m_188503_(this.randomInterval) != 0) {
            return false;
        }

        // Overwritten on each search, and set to null when no player qualifies.
        targetPlayer = findSuitablePlayer();

        if (targetPlayer != null) {
            isLocked = true;
            return true;
        }

        return false;
    }

    @Nullable
    private Player findSuitablePlayer() {
        List<? extends Player> players = f_26135_.m_9236_().m_6907_();
        Vec3 eyePosition = f_26135_.m_146892_();
        Vec3 viewVector = f_26135_.m_20252_(1.0F);

        // Filters run in order, so the ray trace only runs for players that passed the cheaper
        // tests. The survivor with the smallest squared eye-to-position distance is returned, or
        // null if none survives.
        return players.stream()
                .filter(player -> targetConditions.m_26885_(f_26135_, player))
                .filter(player -> {
                    // 检查距离
                    double distanceSq = eyePosition.m_82557_(player.m_20182_());
                    // The squared distance runs from the mob's eye to the player's m_20182_
                    // position: a maxLockDistance of 16 allows up to 256.
                    return distanceSq <= maxLockDistance * maxLockDistance;
                })
                .filter(player -> {
                    // 检查视角
                    Vec3 toPlayer = player.m_146892_().m_82546_(eyePosition).m_82541_();
                    double dotProduct = viewVector.m_82526_(toPlayer);
                    // lockAngle is the full cone width and is halved: 90 gives cos 45° ≈ 0.707, so
                    // a player with a dot product of 0.5 is dropped.
                    double cosHalfAngle = Math.cos(Math.toRadians(lockAngle / 2));
                    return dotProduct >= cosHalfAngle;
                })
                .filter(player -> {
                    // 检查视线
                    Vec3 playerEyePosition = player.m_146892_();
                    ClipContext context = new ClipContext(
                            eyePosition,
                            playerEyePosition,
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE,
                            f_26135_
                    );

                    // A player passes only when the ray between the two eye positions, tested
                    // against block colliders and ignoring fluids, reports MISS.
                    return f_26135_.m_9236_().m_45547_(context).m_6662_() == HitResult.Type.MISS;
                })
                .min(Comparator.comparingDouble(player ->
                        eyePosition.m_82557_(player.m_20182_())))
                .orElse(null);
    }

    @Override
    public void m_8056_() {
        if (targetPlayer != null) {
            // The player is set on the mob before super.m_8056_ runs.
            f_26135_.m_6710_(targetPlayer);
        }
        super.m_8056_();
    }

    @Override
    public boolean m_8045_() {
        // Once locked, only failing targetConditions (death, creative or spectator) or leaving
        // maxLockDistance ends the lock; view angle and sight are not checked again.
        if (isLocked && targetPlayer != null) {
            if (!targetConditions.m_26885_(f_26135_, targetPlayer)) {
                return false;
            }

            // The value is compared with maxLockDistance squared, so it is treated as a squared
            // distance.
            double distance = f_26135_.m_20280_(targetPlayer);
            if (distance > maxLockDistance * maxLockDistance) {
                return false;
            }

            return true;
        }

        // Without a lock, the TargetGoal base decides.
        return super.m_8045_();
    }

    /**
     * Reset the goal, release the locked player
     */
    @Override
    public void m_8041_() {
        targetPlayer = null;
        isLocked = false;
        super.m_8041_();
    }
}
