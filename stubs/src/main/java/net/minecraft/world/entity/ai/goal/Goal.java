// Stand-in skeleton for net.minecraft.world.entity.ai.goal.Goal (to be completed).
package net.minecraft.world.entity.ai.goal;

public class Goal {
}
