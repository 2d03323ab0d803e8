/*
 * Holds the set of campfire ids a player has unlocked and converts it to and from an NBT list of
 * strings stored under the key UnlockedCampfires.
 */
package com.zalnevo.tde.capabilitiy.player.campfiredata;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

public class PlayerCampfireData {
    private final Set<String> unlockedCampfires = new HashSet<>();

    public void unlockCampfire(String campfireId) {
        // Adding an id twice has no effect, because the set holds each id once.
        unlockedCampfires.add(campfireId);
    }

    public boolean hasUnlocked(String campfireId) {
        return unlockedCampfires.contains(campfireId);
    }

    public Set<String> getUnlockedCampfires() {
        // Returns a read-only view that still reflects later unlocks; changes must go through
        // unlockCampfire.
        return Collections.unmodifiableSet(unlockedCampfires);
    }

    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        ListTag list = new ListTag();
        unlockedCampfires.forEach(id -> list.add(StringTag.m_129297_(id)));
        nbt.m_128365_("UnlockedCampfires", list);
        return nbt;
    }

    public void deserializeNBT(CompoundTag nbt) {
        // Clearing first makes loading replace the current unlocks rather than merge with them.
        unlockedCampfires.clear();
        // Tag type 9 is a list and type 8 is a string; a missing or mistyped key leaves the set
        // empty.
        if (nbt.m_128425_("UnlockedCampfires", 9)) {
            ListTag list = nbt.m_128437_("UnlockedCampfires", 8);
            for (int i = 0; i < list.size(); i++) {
                unlockedCampfires.add(list.m_128778_(i));
            }
        }
    }
}
