// Stand-in skeleton for net.minecraft.client.renderer.texture.OverlayTexture (to be completed).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
