package com.zalnevo.tde.network.server;

import com.lowdragmc.lowdraglib.networking.IHandlerContext;
import com.zalnevo.tde.ldlib.TDEUIFactory;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Tells a client to open the UI a TDEUIFactory built for it on the server: the factory id, the
 * holder's sync data and the window id.
 */
public class TDESPacketUIOpen {
    private final ResourceLocation uiFactoryId;
    private final FriendlyByteBuf serializedHolder;
    private final int windowId;

    public TDESPacketUIOpen(ResourceLocation uiFactoryId, FriendlyByteBuf serializedHolder, int windowId) {
        this.uiFactoryId = uiFactoryId;
        this.serializedHolder = serializedHolder;
        this.windowId = windowId;
    }

    public TDESPacketUIOpen(FriendlyByteBuf buf) {
        this.uiFactoryId = buf.m_130281_();
        this.serializedHolder = new FriendlyByteBuf(Unpooled.wrappedBuffer(buf.m_130052_()));
        this.windowId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(this.uiFactoryId);
        byte[] holder = new byte[this.serializedHolder.readableBytes()];
        this.serializedHolder.getBytes(this.serializedHolder.readerIndex(), holder);
        buf.m_130087_(holder);
        buf.writeInt(this.windowId);
    }

    /**
     * The context only tells the side, so the screen is opened on the client thread from here.
     */
    public void execute(IHandlerContext handler) {
        if (handler.isClient()) {
            TDEUIFactory<?> factory = TDEUIFactory.FACTORIES.get(uiFactoryId);
            if (factory != null) {
                Minecraft.m_91087_().execute(() -> factory.initClientUI(serializedHolder, windowId));
            }
        }
    }
}
