/*
 * Moves the given entity to a position in a level, adds it there and sets its yaw, but only when
 * the player is within 512 blocks of that position.
 */
package com.zalnevo.tde.block.respawncampfireblock;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class CampfireEvent {
    public static void addEntity(Entity original, ServerLevel level, Vec3 pos, float yRot, Player player) {
        double distance = player.m_20318_(0.0f).m_82554_(pos);
        if (distance<=512){
            original.m_146884_(pos);
            level.m_7967_(original);
            original.m_146922_(yRot);
        }

    }
}
