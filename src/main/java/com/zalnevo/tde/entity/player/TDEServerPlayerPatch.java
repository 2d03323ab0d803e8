package com.zalnevo.tde.entity.player;

import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class TDEServerPlayerPatch extends ServerPlayerPatch {
}
