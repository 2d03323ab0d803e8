// Stand-in for LDLib's ImageWidget: a widget that shows its background textures.
package com.lowdragmc.lowdraglib.gui.widget;

public class ImageWidget extends Widget {
}
