// Stand-in for Minecraft's KeyMapping: a key code, a held flag and a count of clicks not yet consumed.
package net.minecraft.client;

public class KeyMapping {
    public final String name;
    public final String category;
    public int keyCode;
    public boolean pressed;
    public int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    // The key going down counts one click; going up clears the held flag.
    public void setDown(boolean down) {
        if (down && !pressed) clickCount++;
        pressed = down;
    }

    // consumeClick
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
