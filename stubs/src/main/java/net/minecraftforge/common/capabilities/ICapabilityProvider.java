// Stand-in skeleton for net.minecraftforge.common.capabilities.ICapabilityProvider (to be completed).
package net.minecraftforge.common.capabilities;

public class ICapabilityProvider {
}
