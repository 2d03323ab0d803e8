// Stand-in skeleton for yesman.epicfight.world.capabilities.EpicFightCapabilities (to be completed).
package yesman.epicfight.world.capabilities;

public class EpicFightCapabilities {
}
