// Stand-in for LDLib's ModularUIGuiContainer: the client screen showing a ModularUI through its own ModularUIContainer.
package com.lowdragmc.lowdraglib.gui.modular;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModularUIGuiContainer extends Screen {
    public final ModularUI modularUI;
    public final int windowId;
    private final ModularUIContainer menu;

    public ModularUIGuiContainer(ModularUI modularUI, int windowId) {
        super(Component.m_237113_(""));
        this.modularUI = modularUI;
        this.windowId = windowId;
        this.menu = new ModularUIContainer(modularUI, windowId);
    }

    // getMenu
    public ModularUIContainer m_6262_() {
        return menu;
    }
}
