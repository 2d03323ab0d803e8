// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.modular.IUIHolder (to be completed).
package com.lowdragmc.lowdraglib.gui.modular;

public class IUIHolder {
}
