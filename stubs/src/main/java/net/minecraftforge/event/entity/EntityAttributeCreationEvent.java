// Stand-in skeleton for net.minecraftforge.event.entity.EntityAttributeCreationEvent (to be completed).
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent {
}
