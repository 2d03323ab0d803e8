// Stand-in for Minecraft's DefaultAttributes: the attribute supplier registered for each living entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    /** Filled with the vanilla player here and by Forge's EntityAttributeCreationEvent (through put). */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();

    static {
        SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
    }

    public static synchronized void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static synchronized AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + type);
        return supplier;
    }

    public static synchronized boolean m_22301_(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }
}
