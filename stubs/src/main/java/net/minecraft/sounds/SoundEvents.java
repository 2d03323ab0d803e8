// Stand-in skeleton for net.minecraft.sounds.SoundEvents (to be completed).
package net.minecraft.sounds;

public class SoundEvents {
}
