package com.zalnevo.tde.ldlib;

import com.lowdragmc.lowdraglib.gui.factory.UIFactory;
import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.server.TDESPacketUIOpen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * LDLib's UIFactory through TDE's own channel: the server sends TDESPacketUIOpen, and the client
 * opens the UI in a TDEModularUIGuiContainer (no dimmed background).
 */
public abstract class TDEUIFactory<T> extends UIFactory<T> {
    public static final Map<ResourceLocation, TDEUIFactory<?>> FACTORIES = new HashMap<>();

    public TDEUIFactory(ResourceLocation uiFactoryId) {
        super(uiFactoryId);
    }

    public static void register(TDEUIFactory<?> factory) {
        FACTORIES.put(factory.uiFactoryId, factory);
    }

    @Override
    protected void sendToClient(ServerPlayer player, int windowId, FriendlyByteBuf syncData) {
        NetworkHandler.sendToClient(new TDESPacketUIOpen(uiFactoryId, syncData, windowId), player);
    }

    // 客户端：读回持有者，为本地玩家构建UI并打开
    @Override
    public ModularUIGuiContainer initClientUI(FriendlyByteBuf syncData, int windowId) {
        Minecraft minecraft = Minecraft.m_91087_();
        T holder = readHolderFromSyncData(syncData);
        if (holder == null || minecraft.f_91074_ == null) return null;
        ModularUI ui = createUITemplate(holder, minecraft.f_91074_);
        if (ui == null) return null;
        ModularUIGuiContainer screen = new TDEModularUIGuiContainer(ui, windowId);
        minecraft.f_91080_ = screen;
        return screen;
    }
}
