// Stand-in for Minecraft's MultiBufferSource: the buffer set a render call is given (nothing is drawn).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
