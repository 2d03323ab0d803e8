// Stand-in skeleton for net.minecraft.world.entity.ai.targeting.TargetingConditions (to be completed).
package net.minecraft.world.entity.ai.targeting;

public class TargetingConditions {
}
