// Stand-in skeleton for net.minecraftforge.registries.RegistryObject (to be completed).
package net.minecraftforge.registries;

public class RegistryObject {
}
