// Stand-in for Minecraft's SoundEvent: a sound id with its hearing range.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean fixedRange;

    protected SoundEvent(ResourceLocation location, float range, boolean fixedRange) {
        this.location = location;
        this.range = range;
        this.fixedRange = fixedRange;
    }

    /** A sound whose range grows with its volume (16 blocks per unit of volume). */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 16.0F, false); }

    /** A sound heard up to a fixed range. */
    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range, true); }

    public ResourceLocation getLocation() { return location; }

    public float getRange(float volume) {
        return fixedRange ? range : (volume > 1.0F ? 16.0F * volume : 16.0F);
    }

    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
