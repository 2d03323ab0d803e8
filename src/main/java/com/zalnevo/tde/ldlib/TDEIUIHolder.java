package com.zalnevo.tde.ldlib;

import com.lowdragmc.lowdraglib.gui.modular.IUIHolder;

import net.minecraft.world.entity.LivingEntity;

/**
 * UI holders opened through TDEUIFactory.
 */
public interface TDEIUIHolder extends IUIHolder {

    /**
     * A living entity (an NPC) that holds its own UI, opened by NPCEntityUIFactory.
     */
    interface EntityUI extends TDEIUIHolder {
        LivingEntity self();
    }
}
