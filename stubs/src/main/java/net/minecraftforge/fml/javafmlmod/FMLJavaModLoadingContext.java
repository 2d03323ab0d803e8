// Stand-in for FML's FMLJavaModLoadingContext: the mod's loading context with its own mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus;

    /** A new context with a fresh mod bus; it becomes the one get() returns. */
    public FMLJavaModLoadingContext() {
        this.modEventBus = new EventBus("mod");
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("no mod is being loaded");
        return current;
    }

    public IEventBus getModEventBus() { return modEventBus; }
}
