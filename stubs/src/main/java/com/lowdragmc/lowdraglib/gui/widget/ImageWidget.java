// Stand-in skeleton for com.lowdragmc.lowdraglib.gui.widget.ImageWidget (to be completed).
package com.lowdragmc.lowdraglib.gui.widget;

public class ImageWidget {
}
