/*
 * Checks that TDETargetInGirdCondition locates the target's cell counted left and forward from the
 * mob's facing. With no target the condition is false. Turning the mob changes which rectangle
 * holds the same player.
 */
package com.zalnevo.tde.entity.ai.condition;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.ai.condition.TDETargetInGirdCondition.Rectangle;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;

import net.minecraft.server.level.ServerPlayer;

class TDETargetInGirdConditionTest {

    @Test
    void theTargetCellIsCountedLeftAndForwardInTheMobsFacing() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(2.5, 3.5);
        E1_2Entity mob = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        // At yaw 0 the player is 2 cells left and 3 forward of the mob, inside this rectangle.
        TDETargetInGirdCondition leftAhead = new TDETargetInGirdCondition(new Rectangle(2, 2, -1, 4));
        assertFalse(leftAhead.test(mob.getEnemyPatch()));
        mob.m_6710_(player);
        assertTrue(leftAhead.test(mob.getEnemyPatch()));
        // This rectangle does not hold that cell.
        assertFalse(new TDETargetInGirdCondition(new Rectangle(-2, 2, 1, 4)).test(mob.getEnemyPatch()));
        mob.m_146922_(180);
        // After turning to yaw 180 the player is at left -2, forward -3, so the first rectangle no
        // longer matches and this one does.
        assertFalse(leftAhead.test(mob.getEnemyPatch()));
        assertTrue(new TDETargetInGirdCondition(new Rectangle(-2, -4, 1, -2)).test(mob.getEnemyPatch()));
        mob.m_146922_(-90);
        // At yaw -90 the player is at left -3, forward 2.
        assertTrue(new TDETargetInGirdCondition(new Rectangle(-3, 2, -3, 2)).test(mob.getEnemyPatch()));
    }
}
