package com.zalnevo.tde.ldlib;

import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIContainer;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.server.TDESPacketUIOpen;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * TDE's own UI path, beside LDLib's UIFactory (whose openUI sends LDLib's packet): factories
 * registered here open through TDESPacketUIOpen on tde:main, and the client shows the UI in a
 * TDEModularUIGuiContainer (no dimmed background).
 */
public abstract class TDEUIFactory<T> {
    public static final Map<ResourceLocation, TDEUIFactory<?>> FACTORIES = new HashMap<>();

    public final ResourceLocation uiFactoryId;

    public TDEUIFactory(ResourceLocation uiFactoryId) {
        this.uiFactoryId = uiFactoryId;
    }

    public static void register(TDEUIFactory<?> factory) {
        FACTORIES.put(factory.uiFactoryId, factory);
    }

    /** Server: builds the holder's UI, gives the player its container under a new window id and tells the client. */
    public boolean openUI(T holder, ServerPlayer player) {
        ModularUI ui = createUITemplate(holder, player);
        if (ui == null) return false;
        player.m_9217_();
        int windowId = player.f_8940_;
        FriendlyByteBuf syncData = new FriendlyByteBuf(Unpooled.buffer());
        writeHolderToSyncData(syncData, holder);
        ModularUIContainer container = new ModularUIContainer(ui, windowId);
        NetworkHandler.sendToClient(new TDESPacketUIOpen(uiFactoryId, syncData, windowId), player);
        player.f_36096_ = container;
        return true;
    }

    // 客户端：读回持有者，为本地玩家构建UI并打开
    public void initClientUI(FriendlyByteBuf syncData, int windowId) {
        Minecraft minecraft = Minecraft.m_91087_();
        T holder = readHolderFromSyncData(syncData);
        if (holder == null || minecraft.f_91074_ == null) return;
        ModularUI ui = createUITemplate(holder, minecraft.f_91074_);
        if (ui == null) return;
        TDEModularUIGuiContainer screen = new TDEModularUIGuiContainer(ui, windowId);
        minecraft.m_91152_(screen);
        minecraft.f_91074_.f_36096_ = screen.m_6262_();
    }

    protected abstract ModularUI createUITemplate(T holder, Player entityPlayer);

    protected abstract T readHolderFromSyncData(FriendlyByteBuf syncData);

    protected abstract void writeHolderToSyncData(FriendlyByteBuf syncData, T holder);
}
