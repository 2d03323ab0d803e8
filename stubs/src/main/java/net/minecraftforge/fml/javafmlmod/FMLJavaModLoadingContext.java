// Stand-in skeleton for net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (to be completed).
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
