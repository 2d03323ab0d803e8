// Stand-in skeleton for net.minecraft.world.entity.ai.goal.FloatGoal (to be completed).
package net.minecraft.world.entity.ai.goal;

public class FloatGoal {
}
