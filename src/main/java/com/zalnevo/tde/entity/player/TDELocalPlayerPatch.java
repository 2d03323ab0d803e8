package com.zalnevo.tde.entity.player;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

public class TDELocalPlayerPatch extends LocalPlayerPatch {
}
