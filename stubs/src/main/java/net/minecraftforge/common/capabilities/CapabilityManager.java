// Stand-in skeleton for net.minecraftforge.common.capabilities.CapabilityManager (to be completed).
package net.minecraftforge.common.capabilities;

public class CapabilityManager {
}
