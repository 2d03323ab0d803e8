// Stand-in skeleton for net.minecraft.sounds.SoundSource (to be completed).
package net.minecraft.sounds;

public class SoundSource {
}
