// Stand-in skeleton for net.minecraft.client.renderer.entity.EntityRenderers (to be completed).
package net.minecraft.client.renderer.entity;

public class EntityRenderers {
}
