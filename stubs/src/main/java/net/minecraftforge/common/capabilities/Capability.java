// Stand-in skeleton for net.minecraftforge.common.capabilities.Capability (to be completed).
package net.minecraftforge.common.capabilities;

public class Capability {
}
