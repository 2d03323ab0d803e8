// Stand-in skeleton for net.minecraft.client.renderer.MultiBufferSource (to be completed).
package net.minecraft.client.renderer;

public class MultiBufferSource {
}
