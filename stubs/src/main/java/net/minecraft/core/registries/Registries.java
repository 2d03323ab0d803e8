// Stand-in skeleton for net.minecraft.core.registries.Registries (to be completed).
package net.minecraft.core.registries;

public class Registries {
}
