// Stand-in for Minecraft's AttributeModifier: an id'd amount applied to an attribute by an operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public Operation getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + " " + operation + " " + amount + ", id=" + id + "}";
    }

    /** ADDITION adds to the base; MULTIPLY_BASE adds amount x base; MULTIPLY_TOTAL multiplies by (1 + amount). */
    public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
