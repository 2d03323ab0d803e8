// Stand-in for Minecraft's OptionInstance: one settable option value.
package net.minecraft.client;

public class OptionInstance<T> {
    private T value;

    public OptionInstance(T value) {
        this.value = value;
    }

    // get
    public T m_231551_() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
