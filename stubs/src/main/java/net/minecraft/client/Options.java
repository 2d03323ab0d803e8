// Stand-in for Minecraft's Options: only the settings the mod reads.
package net.minecraft.client;

public class Options {
    public final OptionInstance<Integer> fov = new OptionInstance<>(70);

    // fov
    public OptionInstance<Integer> m_231837_() {
        return fov;
    }
}
