/*
 * Holds shared ResourceBorderTexture constants under the tde namespace, built once at class load
 * for the GUI code to reference. Each constant takes a texture path and two pairs of numbers.
 */
package com.zalnevo.tde.client.gui;

import com.lowdragmc.lowdraglib.gui.texture.ResourceBorderTexture;

public class UiResource {
    public static final ResourceBorderTexture BACKGROUND_1 = new ResourceBorderTexture("tde:textures/gui/fire/background_1.png", 32, 32, 10, 10);
    public static final ResourceBorderTexture BACKGROUND_2 = new ResourceBorderTexture("tde:textures/gui/fire/background_2.png", 32, 32, 9, 9);
    public static final ResourceBorderTexture BUTTON_1 = new ResourceBorderTexture("tde:textures/gui/fire/button_1.png", 32, 32, 9, 9);
    /**
     * Pressed-state partner of BUTTON_1 by name, built with the same numbers; BUTTON_1_HEIGHT
     * below also shares them.
     */
    public static final ResourceBorderTexture BUTTON_1_DOWN = new ResourceBorderTexture("tde:textures/gui/fire/button_1_down.png", 32, 32, 9, 9);

    public static final ResourceBorderTexture BUTTON_1_HEIGHT = new ResourceBorderTexture("tde:textures/gui/fire/button_1_height.png", 32, 32, 9, 9);

    /**
     * The add, subtract and slot textures use a 12, 12 first pair and a zero second pair, unlike
     * the 32, 32 textures above.
     */
    public static final ResourceBorderTexture BUTTON_ADD = new ResourceBorderTexture("tde:textures/gui/fire/button_add.png", 12, 12, 0, 0);
    public static final ResourceBorderTexture BUTTON_ADD_DOWN = new ResourceBorderTexture("tde:textures/gui/fire/button_add_down.png", 12, 12, 0, 0);

    public static final ResourceBorderTexture BUTTON_SUB = new ResourceBorderTexture("tde:textures/gui/fire/button_sub.png", 12, 12, 0, 0);
    public static final ResourceBorderTexture BUTTON_SUB_DOWN = new ResourceBorderTexture("tde:textures/gui/fire/button_sub_down.png", 12, 12, 0, 0);

    public static final ResourceBorderTexture SLOT_1_BACK = new ResourceBorderTexture("tde:textures/gui/fire/slot_1_back.png", 12, 12, 0, 0);
    public static final ResourceBorderTexture SLOT_1_UP = new ResourceBorderTexture("tde:textures/gui/fire/slot_1_up.png", 12, 12, 0, 0);
    public static final ResourceBorderTexture SLOT_1_CHOSE = new ResourceBorderTexture("tde:textures/gui/fire/slot_1_chose.png", 12, 12, 0, 0);

    /**
     * The dialogue textures come from their own folder; NODE and TEXT differ only in the second
     * pair, 8 versus 10.
     */
    public static final ResourceBorderTexture NODE = new ResourceBorderTexture("tde:textures/gui/dialogue/node.png", 32, 32, 8, 8);
    public static final ResourceBorderTexture TEXT = new ResourceBorderTexture("tde:textures/gui/dialogue/text.png", 32, 32, 10, 10);
}
