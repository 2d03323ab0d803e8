// Stand-in skeleton for net.minecraftforge.registries.ForgeRegistries (to be completed).
package net.minecraftforge.registries;

public class ForgeRegistries {
}
