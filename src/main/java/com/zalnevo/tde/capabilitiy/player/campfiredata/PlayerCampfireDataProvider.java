/*
 * Gives a player one PlayerCampfireData and exposes it through Forge's capability lookup; saving
 * and loading pass straight to that same data object, so the capability view and the NBT view
 * never diverge.
 */
package com.zalnevo.tde.capabilitiy.player.campfiredata;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

/**
 * Gives a player one PlayerCampfireData and stores it as NBT.
 */
public class PlayerCampfireDataProvider implements ICapabilitySerializable<CompoundTag> {
    private final PlayerCampfireData data = new PlayerCampfireData();
    /**
     * Wraps the single data field, so every lookup hands out that one instance rather than a copy.
     */
    private final LazyOptional<PlayerCampfireData> instance = LazyOptional.of(() -> data);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // orEmpty yields the data only when asked for PLAYER_CAMPFIRE_DATA; any other capability
        // gets an empty optional, and side is ignored.
        return TDEPlayerCapabilities.PLAYER_CAMPFIRE_DATA.orEmpty(cap, instance.cast());
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        data.deserializeNBT(nbt);
    }
}
