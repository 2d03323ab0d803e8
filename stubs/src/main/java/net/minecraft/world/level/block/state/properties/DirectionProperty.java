// Stand-in skeleton for net.minecraft.world.level.block.state.properties.DirectionProperty (to be completed).
package net.minecraft.world.level.block.state.properties;

public class DirectionProperty {
}
