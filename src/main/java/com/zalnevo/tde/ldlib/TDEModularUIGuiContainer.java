/*
 * ModularUIGuiContainer subclass that behaves like its parent except that one inherited drawing
 * method does nothing.
 */
package com.zalnevo.tde.ldlib;

import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer;

import net.minecraft.client.gui.GuiGraphics;

public class TDEModularUIGuiContainer extends ModularUIGuiContainer {
    public TDEModularUIGuiContainer(ModularUI modularUI , int windowId) {
        super(modularUI, windowId);
    }

    /**
     * The empty body means the superclass's drawing for this call is skipped entirely.
     */
    @Override
    public void m_280273_(GuiGraphics graphicsIn) {
    }
}
