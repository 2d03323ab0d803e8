// Stand-in for Minecraft's AttributeMap: a living entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

/**
 * Unlike Minecraft's AttributeMap, this stub tracks no changed attributes for syncing to clients.
 */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            instance = supplier.m_22250_(attribute);
            if (instance != null) attributes.put(attribute, instance);
        }
        return instance;
    }

    public boolean m_22171_(Attribute attribute) {
        return attributes.containsKey(attribute) || supplier.m_22258_(attribute);
    }

    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = m_22146_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

}
