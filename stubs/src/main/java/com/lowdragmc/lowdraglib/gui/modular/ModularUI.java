// Stand-in for LDLib's ModularUI: a root widget group with the holder and player it was built for.
package com.lowdragmc.lowdraglib.gui.modular;

import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;

import net.minecraft.world.entity.player.Player;

public class ModularUI {
    public final WidgetGroup mainGroup;
    public final IUIHolder holder;
    public final Player entityPlayer;

    public ModularUI(WidgetGroup mainGroup, IUIHolder holder, Player entityPlayer) {
        this.mainGroup = mainGroup;
        this.holder = holder;
        this.entityPlayer = entityPlayer;
    }

    public int getWidth() {
        return mainGroup.getSize()[0];
    }

    public int getHeight() {
        return mainGroup.getSize()[1];
    }

    // Gives every widget this UI and lets each initialise (its ModularUIContainer does this when made, on either side)
    public void initWidgets() {
        mainGroup.setGui(this);
        mainGroup.initWidget();
    }
}
