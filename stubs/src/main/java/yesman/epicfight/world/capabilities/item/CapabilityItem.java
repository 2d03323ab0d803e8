// Stand-in skeleton for yesman.epicfight.world.capabilities.item.CapabilityItem (to be completed).
package yesman.epicfight.world.capabilities.item;

public class CapabilityItem {
}
