// Stand-in skeleton for net.minecraft.world.level.block.state.StateDefinition (to be completed).
package net.minecraft.world.level.block.state;

public class StateDefinition {
}
