// Stand-in for Forge's EntityAttributeCreationEvent: mod-bus event where mods give their living entity types attributes.
package net.minecraftforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new LinkedHashMap<>();

    public EntityAttributeCreationEvent() {}

    /** Keeps the supplier for the type and makes it the type's default attributes (DefaultAttributes). */
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (this.map.containsKey(entity)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        this.map.put(entity, map);
        DefaultAttributes.put(entity, map);
    }

    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes() { return Collections.unmodifiableMap(map); }
}
