// Stand-in for Minecraft's TargetingConditions: range and sight rules for choosing a target.
package net.minecraft.world.entity.ai.targeting;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26893_() {
        this.checkLineOfSight = false;
        return this;
    }

    /**
     * Whether the target is alive, not the seeker, not a spectator, for combat neither invulnerable
     * nor a creative player, within range (if set) and seen by a mob seeker (if required).
     */
    public boolean m_26885_(@Nullable LivingEntity seeker, LivingEntity target) {
        if (seeker == target || !target.m_6084_() || target instanceof Player player && player.isSpectator()) return false;
        if (isCombat && (target.m_20147_() || target instanceof Player player && player.m_7500_())) return false;
        if (seeker == null) return true;
        if (range > 0.0D && seeker.m_20280_(target) > range * range) return false;
        return !checkLineOfSight || !(seeker instanceof Mob mob) || mob.m_142582_(target);
    }
}
