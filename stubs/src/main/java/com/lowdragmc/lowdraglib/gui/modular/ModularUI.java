// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.modular.ModularUI (to be completed).
package com.lowdragmc.lowdraglib.gui.modular;

public class ModularUI {
}
