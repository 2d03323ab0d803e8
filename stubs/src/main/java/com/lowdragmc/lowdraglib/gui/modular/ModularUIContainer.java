// Stand-in for LDLib's ModularUIContainer: the menu that holds a ModularUI under a window id; making it sets the UI's widgets up.
package com.lowdragmc.lowdraglib.gui.modular;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class ModularUIContainer extends AbstractContainerMenu {
    public final ModularUI modularUI;
    public final int windowId;

    public ModularUIContainer(ModularUI modularUI, int windowID) {
        this.modularUI = modularUI;
        this.windowId = windowID;
        modularUI.initWidgets();
    }
}
