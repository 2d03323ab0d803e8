/*
 * Opens LDLib modular UIs for living entities. The writing side puts the entity's int id into the
 * sync buffer, and the reading side looks that id up in the current client level. The UI is then
 * built by the entity itself, but only when it implements TDEIUIHolder.EntityUI.
 */
package com.zalnevo.tde.ldlib;

import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.zalnevo.tde.main.TDEMOD;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class NPCEntityUIFactory extends TDEUIFactory<LivingEntity> {

    public static final NPCEntityUIFactory INSTANCE = new NPCEntityUIFactory();

    public NPCEntityUIFactory() {
        super(new ResourceLocation(TDEMOD.MOD_ID, "npc_entity"));
    }

    @Override
    protected ModularUI createUITemplate(LivingEntity holder, Player entityPlayer) {
        // Entities that do not implement the holder interface get null, so no UI is built for
        // them.
        if (holder instanceof TDEIUIHolder.EntityUI tde) {
            return tde.createUI(entityPlayer);
        }
        return null;
    }

    @Override
    protected LivingEntity readHolderFromSyncData(FriendlyByteBuf syncData) {
        // Reads exactly the one int that writeHolderToSyncData writes, so the two methods must
        // change together.
        int entityId = syncData.readInt();
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no client level loaded, the id cannot be resolved and null is returned.
        if (level == null) return null;
        Entity entity = level.m_6815_(entityId);
        // An unknown id or a non-living entity gives null rather than a failed cast.
        return entity instanceof LivingEntity living ? living : null;
    }

    @Override
    protected void writeHolderToSyncData(FriendlyByteBuf syncData, LivingEntity holder) {
        syncData.writeInt(holder.m_19879_());
    }
}
