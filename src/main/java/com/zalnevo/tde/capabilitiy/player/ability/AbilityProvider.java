/*
 * Attaches one lazily built PlayerAbilities object to its holder, exposes it only under the
 * PLAYER_ABILITIES capability, and saves or loads it through NBT. The capability lookup and both
 * NBT methods go through createAbilities, so they all share the same object whichever one is
 * called first.
 */
package com.zalnevo.tde.capabilitiy.player.ability;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;

public class AbilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    private final LazyOptional<PlayerAbilities> instance = LazyOptional.of(this::createAbilities);
    private PlayerAbilities abilities = null;

    /**
     * Builds the object on the first call and returns that same object afterwards, so
     * deserializeNBT can run safely before any capability lookup.
     */
    private PlayerAbilities createAbilities() {
        if (this.abilities == null) {
            this.abilities = new PlayerAbilities();
        }
        return this.abilities;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // A request for any other capability gets an empty optional; a matching request gets the
        // shared object, cast to the requested type.
        return TDEPlayerCapabilities.PLAYER_ABILITIES.orEmpty(cap, instance.cast());
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createAbilities().saveToNBT(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createAbilities().loadFromNBT(nbt);
    }
}
