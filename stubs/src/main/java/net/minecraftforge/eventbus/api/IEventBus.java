// Stand-in skeleton for net.minecraftforge.eventbus.api.IEventBus (to be completed).
package net.minecraftforge.eventbus.api;

public class IEventBus {
}
