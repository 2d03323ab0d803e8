// Stand-in for Minecraft's RangedAttribute: an attribute whose value is clamped to [min, max].
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        // Minecraft throws the same exception type here, but with separate messages for a default
        // below the minimum and above the maximum.
        if (defaultValue < min || defaultValue > max) throw new IllegalArgumentException("Default value out of range for " + descriptionId);
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public double m_6740_(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }
}
