// Stand-in for LDLib's WidgetGroup: a widget holding child widgets in order.
package com.lowdragmc.lowdraglib.gui.widget;

import java.util.ArrayList;
import java.util.List;

public class WidgetGroup extends Widget {
    public final List<Widget> widgets = new ArrayList<>();

    public WidgetGroup() {
    }

    public WidgetGroup(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public WidgetGroup addWidget(Widget widget) {
        if (widget.parent != null) widget.parent.widgets.remove(widget);
        widget.parent = this;
        widgets.add(widget);
        return this;
    }

    @Override
    public void setGui(com.lowdragmc.lowdraglib.gui.modular.ModularUI gui) {
        super.setGui(gui);
        for (Widget widget : widgets) widget.setGui(gui);
    }

    @Override
    public void initWidget() {
        for (Widget widget : new ArrayList<>(widgets)) widget.initWidget();
    }

    public void clearAllWidgets() {
        for (Widget widget : widgets) widget.parent = null;
        widgets.clear();
    }
}
