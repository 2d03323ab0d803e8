// Stand-in skeleton for net.minecraftforge.registries.DeferredRegister (to be completed).
package net.minecraftforge.registries;

public class DeferredRegister {
}
