/*
 * A client-only subclass of AbstractClientPlayerPatch that adds no members; the
 * OnlyIn(Dist.CLIENT) marker keeps it off the dedicated server.
 */
package com.zalnevo.tde.entity.player;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch;

@OnlyIn(Dist.CLIENT)
public class TDEAbstractClientPlayerPatch extends AbstractClientPlayerPatch {
}
