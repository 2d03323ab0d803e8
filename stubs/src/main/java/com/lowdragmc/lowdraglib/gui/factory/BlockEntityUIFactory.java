// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.factory.BlockEntityUIFactory (to be completed).
package com.lowdragmc.lowdraglib.gui.factory;

public class BlockEntityUIFactory {
}
