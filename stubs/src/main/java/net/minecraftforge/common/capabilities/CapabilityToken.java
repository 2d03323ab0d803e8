// Stand-in skeleton for net.minecraftforge.common.capabilities.CapabilityToken (to be completed).
package net.minecraftforge.common.capabilities;

public class CapabilityToken {
}
