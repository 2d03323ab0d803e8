// Stand-in skeleton for net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent (to be completed).
package net.minecraftforge.common.capabilities;

public class RegisterCapabilitiesEvent {
}
