// Stand-in skeleton for net.minecraftforge.event.entity.living.LivingEvent (to be completed).
package net.minecraftforge.event.entity.living;

public class LivingEvent {
}
