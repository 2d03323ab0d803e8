// Stand-in skeleton for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (to be completed).
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
