// Stand-in skeleton for net.minecraftforge.eventbus.api.SubscribeEvent (to be completed).
package net.minecraftforge.eventbus.api;

public class SubscribeEvent {
}
