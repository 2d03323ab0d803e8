// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer (to be completed).
package com.lowdragmc.lowdraglib.gui.modular;

public class ModularUIGuiContainer {
}
