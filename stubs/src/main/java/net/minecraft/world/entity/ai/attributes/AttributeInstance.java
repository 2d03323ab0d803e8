// Stand-in for Minecraft's AttributeInstance: one entity's base value and modifiers for an attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

/**
 * Unlike Minecraft's AttributeInstance, this stub takes no on-dirty callback, keeps no set of
 * permanent modifiers and caches no value, so m_22135_ recomputes on every call and changes notify
 * nothing.
 */
public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_() {
        return attribute;
    }

    public double m_22115_() {
        return baseValue;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    @Nullable
    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    /** Base plus additions, then multiplied by base multipliers and each total multiplier, then clamped. */
    public double m_22135_() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.ADDITION) value += m.getAmount();
        double result = value;
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.getAmount();
        for (AttributeModifier m : modifiers.values())
            if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0D + m.getAmount();
        return attribute.m_6740_(result);
    }

    void copyFrom(AttributeInstance other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
    }
}
