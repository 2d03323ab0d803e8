// Stand-in for Photon's BlockEffect: an FX started at a block's centre (plus offset).
package com.lowdragmc.photon.client.fx;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class BlockEffect extends FXEffect {
    public final BlockPos pos;

    public BlockEffect(FX fx, Level level, BlockPos pos) {
        super(fx, level);
        this.pos = pos;
    }

    @Override
    protected Object target() {
        return pos;
    }

    @Override
    protected Vector3f startPosition() {
        return new Vector3f(pos.m_123341_() + 0.5f, pos.m_123342_() + 0.5f, pos.m_123343_() + 0.5f).add(offset);
    }
}
