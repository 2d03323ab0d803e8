// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.widget.WidgetGroup (to be completed).
package com.lowdragmc.lowdraglib.gui.widget;

public class WidgetGroup {
}
