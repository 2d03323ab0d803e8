// Stand-in skeleton for net.minecraft.client.renderer.RenderType (to be completed).
package net.minecraft.client.renderer;

public class RenderType {
}
