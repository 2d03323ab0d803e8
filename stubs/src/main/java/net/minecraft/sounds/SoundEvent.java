// Stand-in skeleton for net.minecraft.sounds.SoundEvent (to be completed).
package net.minecraft.sounds;

public class SoundEvent {
}
