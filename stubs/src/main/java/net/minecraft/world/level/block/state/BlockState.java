// Stand-in for Minecraft's BlockState: a block plus its property values; setValue returns the sibling state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException(value + " is not a value of " + property);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return definition.with(m);
    }

    public Map<Property<?>, Comparable<?>> m_61148_() {
        return values;
    }

    public boolean m_60795_() {
        // Only a state of Blocks.f_50016_ counts as air here, while Minecraft reads a flag set in
        // the block's properties, so its other air blocks also count.
        return owner == Blocks.f_50016_;
    }

    /** Solid for movement: the block has collision. */
    public boolean m_280296_() {
        return !m_60795_() && owner.f_60439_.hasCollision;
    }

    /** A full solid block (collides and occludes). */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return m_280296_() && owner.f_60439_.canOcclude;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.f_60439_.destroyTime;
    }

    public int m_60791_() {
        return owner.f_60439_.lightEmission.applyAsInt(this);
    }

    @Override
    public String toString() {
        return owner + values.toString();
    }
}
