// Stand-in for LDLib's UIFactory: builds a holder's ModularUI for a server player, gives the player its container,
// records it as opened, and hands the holder's sync data to the client side, which reads the holder back and opens the screen.
package com.lowdragmc.lowdraglib.gui.factory;

import io.netty.buffer.Unpooled;

import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIContainer;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public abstract class UIFactory<T> {
    public record OpenedUI(ServerPlayer player, UIFactory<?> factory, ModularUI ui, int windowId, byte[] syncData) {}

    public static final Map<ResourceLocation, UIFactory<?>> FACTORIES = new LinkedHashMap<>();
    // Every UI opened on the server side, in order
    public static final List<OpenedUI> OPENED = new ArrayList<>();

    public final ResourceLocation uiFactoryId;

    public UIFactory(ResourceLocation uiFactoryId) {
        this.uiFactoryId = uiFactoryId;
    }

    public static void register(UIFactory<?> factory) {
        FACTORIES.put(factory.uiFactoryId, factory);
    }

    public final boolean openUI(T holder, ServerPlayer player) {
        ModularUI ui = createUITemplate(holder, player);
        if (ui == null) return false;
        player.m_9217_();
        int windowId = player.f_8940_;
        FriendlyByteBuf syncData = new FriendlyByteBuf(Unpooled.buffer());
        writeHolderToSyncData(syncData, holder);
        ModularUIContainer container = new ModularUIContainer(ui, windowId);
        byte[] bytes = new byte[syncData.readableBytes()];
        syncData.getBytes(syncData.readerIndex(), bytes);
        OPENED.add(new OpenedUI(player, this, ui, windowId, bytes));
        // LDLib's own packet carries this to the client; in this single process the client side is reached directly
        if (FACTORIES.get(uiFactoryId) == this && Minecraft.m_91087_().f_91074_ != null) initClientUI(syncData, windowId);
        player.f_36096_ = container;
        return true;
    }

    // Client side: reads the holder back, builds its UI for the local player and makes it the current screen
    public final void initClientUI(FriendlyByteBuf syncData, int windowId) {
        Minecraft minecraft = Minecraft.m_91087_();
        T holder = readHolderFromSyncData(syncData);
        if (holder == null || minecraft.f_91074_ == null) return;
        ModularUI ui = createUITemplate(holder, minecraft.f_91074_);
        if (ui == null) return;
        ModularUIGuiContainer screen = new ModularUIGuiContainer(ui, windowId);
        minecraft.m_91152_(screen);
        minecraft.f_91074_.f_36096_ = screen.m_6262_();
    }

    protected abstract ModularUI createUITemplate(T holder, Player entityPlayer);

    protected abstract T readHolderFromSyncData(FriendlyByteBuf syncData);

    protected abstract void writeHolderToSyncData(FriendlyByteBuf syncData, T holder);
}
