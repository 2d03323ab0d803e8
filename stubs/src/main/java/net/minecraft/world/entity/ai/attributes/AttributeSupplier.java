// Stand-in for Minecraft's AttributeSupplier: the attributes (with base values) a type of living entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    public boolean m_22258_(Attribute attribute) {
        return instances.containsKey(attribute);
    }

    /** A fresh instance for an entity, starting from this supplier's base value; null if the attribute is absent. */
    @Nullable
    public AttributeInstance m_22250_(Attribute attribute) {
        AttributeInstance template = instances.get(attribute);
        if (template == null) return null;
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.copyFrom(template);
        return instance;
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();
        private boolean instanceFrozen;

        public Builder() {
        }

        /**
         * Minecraft puts a new default instance on each add and checks freezing only when a
         * default instance changes; here computeIfAbsent keeps an earlier instance and its set
         * base, and the check runs on every add.
         */
        private AttributeInstance create(Attribute attribute) {
            if (instanceFrozen) throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + attribute);
            return builder.computeIfAbsent(attribute, AttributeInstance::new);
        }

        public Builder m_22266_(Attribute attribute) {
            create(attribute);
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            create(attribute).m_22100_(value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            instanceFrozen = true;
            return new AttributeSupplier(builder);
        }
    }
}
