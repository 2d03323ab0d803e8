/*
 * Exercises the enemy entity's combat bookkeeping by ticking a TestWorld: spending energy and the
 * pause before it recovers, knockdown once energy runs out, combat fields carried through a
 * CompoundTag, how a hit's damage and energy drain depend on guard, energy, dodge and the kind of
 * source, and the soul fire left on death. Each test spawns its own enemy from TDEEntities at a
 * block centre. The global FXEffect.STARTED list and the level's sound list are read by size
 * before the action, so that only entries added by that action are checked.
 */
package com.zalnevo.tde.entity.enemy;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.lowdragmc.photon.client.fx.FXEffect;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_5.E1_5Entity;
import com.zalnevo.tde.entity.vfx.soulfire.SoulFireEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import yesman.epicfight.gameasset.EpicFightSounds;

class EnemyEntityTest {

    @Test
    void eachTickSlidesTheBarsAndRecoversEnergyOnlyAfterThePause() {
        TestWorld world = new TestWorld();
        E1_5Entity enemy = world.spawn(TDEEntities.E1_5.get(), 0.5, 0.5);
        enemy.m_21153_(30);
        // An E1_5 starts with 40 energy (see the guarded-hit test), so this leaves 30.
        enemy.costEnergy(10);
        enemy.setStopEnergyRecoverTick(2);
        world.tick(1);
        // With the pause at 2, the first tick spends itself on the pause, and energy stays at 30.
        assertEquals(30, enemy.getEnergy());
        // The displayed bars slide toward the real values instead of jumping: health moves 2.5 per
        // tick and energy 1 per tick, so the energy bar reads 40 - 1 = 39 here.
        assertEquals(enemy.m_21233_() - 2.5F, enemy.getRenderHealth());
        assertEquals(39, enemy.getRenderEnergy());
        world.tick(2);
        // The two further ticks add 0.8 in all, so recovery starts only after the pause has run
        // down.
        assertEquals(30.8F, enemy.getEnergy(), 1e-4);
    }

    @Test
    void runningOutOfEnergyKnocksDownAndTheEndOfTheKnockdownRefills() {
        TestWorld world = new TestWorld();
        E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        enemy.setGuardTick(50);
        // A cost of 100 is more than this enemy holds, so its energy is emptied and the next tick
        // starts the knockdown.
        enemy.costEnergy(100);
        world.tick(1);
        assertTrue(enemy.isKnockdown());
        // Knockdown also cancels any guard, so the 50-tick guard timer is set to 0.
        assertEquals(0, enemy.getGuardTick());
        assertSame(E1_2Animations.KNOCKDOWN, enemy.getEnemyPatch().getAnimator().getPlayingAnimation());
        world.tick(2);
        assertTrue(enemy.getKnockdownTick() > 0);
        // The 400-tick cap stops a knockdown that never ends from hanging the test; the assert
        // below then fails instead.
        for (int i = 0; i < 400 && enemy.isKnockdown(); i++) world.tick(1);
        assertFalse(enemy.isKnockdown());
        // When the knockdown ends, energy is refilled to 30 rather than left empty.
        assertEquals(30, enemy.getEnergy());
    }

    @Test
    void combatStateSurvivesSaveAndLoad() {
        TestWorld world = new TestWorld();
        E1_3Entity enemy = world.spawn(TDEEntities.E1_3.get(), 0.5, 0.5);
        // Each combat field is moved off its default, so a load that dropped a field would show
        // up.
        enemy.costEnergy(5);
        enemy.setGuardTick(7);
        enemy.setDefendLevelAdd(3);
        enemy.setIsFire(true);
        CompoundTag tag = new CompoundTag();
        enemy.m_7380_(tag);
        // A fresh entity of the same type receives the tag, so nothing can carry over except what
        // the tag holds.
        E1_3Entity copy = TDEEntities.E1_3.get().m_20615_(world.level);
        copy.m_7378_(tag);
        // An E1_3 starts with 20 energy, and 20 - 5 = 15.
        assertEquals(15, copy.getEnergy());
        assertEquals(7, copy.getGuardTick());
        assertEquals(3, copy.getDefendLevelAdd());
        assertTrue(copy.isFire());
    }

    @Test
    void aPlayerHitOnAGuardDealsNoDamageClashesAndDrainsTripleEnergy() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 3.5);
        E1_5Entity enemy = world.spawn(TDEEntities.E1_5.get(), 0.5, 0.5);
        enemy.setGuardTick(100);
        enemy.setIsGuard(true);
        // Counts are taken first, so the checks below see only what this hit adds.
        int sounds = world.level.sounds.size(), fx = FXEffect.STARTED.size();
        // The hit is reported as handled (true) even though the guard blocks all of its damage.
        assertTrue(enemy.m_6469_(DamageSources.INSTANCE.playerAttack(player), 4));
        assertEquals(enemy.m_21233_(), enemy.m_21223_());
        // A guarded hit drains three times the damage from energy: 4 * 3 = 12 out of 40.
        assertEquals(40 - 12, enemy.getEnergy());
        // Any player hit, guarded or not, pauses energy recovery for 60 ticks.
        assertEquals(60, enemy.getStopEnergyRecoverTick());
        // The attacker becomes what m_5448_ returns, so a guarded hit still draws the enemy's
        // attention.
        assertSame(player, enemy.m_5448_());
        assertTrue(world.level.sounds.subList(sounds, world.level.sounds.size()).stream().anyMatch(s -> s.sound() == EpicFightSounds.CLASH.get()));
        assertTrue(FXEffect.STARTED.size() > fx);
    }

    @Test
    void hitsFollowTheEnergyDodgeAndSourceRules() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 3.5);
        E1_5Entity plain = world.spawn(TDEEntities.E1_5.get(), 0.5, 0.5);
        // Unguarded, the full 4 damage lands, energy drops by 1.5 times the damage (6), and the
        // defend level rises by 1.
        plain.m_6469_(DamageSources.INSTANCE.playerAttack(player), 4);
        assertEquals(plain.m_21233_() - 4, plain.m_21223_());
        assertEquals(40 - 6, plain.getEnergy());
        assertEquals(1, plain.getDefendLevelAdd());

        E1_5Entity tired = world.spawn(TDEEntities.E1_5.get(), 2.5, 0.5);
        // Spending all 40 leaves this enemy with no energy before it is struck.
        tired.costEnergy(40);
        tired.m_6469_(DamageSources.INSTANCE.playerAttack(player), 8);
        // With no energy left, a hit of 8 takes 10 health.
        assertEquals(tired.m_21233_() - 10, tired.m_21223_());

        E1_5Entity dodging = world.spawn(TDEEntities.E1_5.get(), 4.5, 0.5);
        CompoundTag tag = new CompoundTag();
        // IsDodge can only be set through the load path, so it is written into a tag and read back
        // with m_7378_.
        tag.m_128379_("IsDodge", true);
        dodging.m_7378_(tag);
        dodging.m_6469_(DamageSources.INSTANCE.playerAttack(player), 8);
        assertEquals(dodging.m_21233_(), dodging.m_21223_());
        // A dodged hit takes no health and does not start the recovery pause either.
        assertEquals(0, dodging.getStopEnergyRecoverTick());

        E1_5Entity byMob = world.spawn(TDEEntities.E1_5.get(), 6.5, 0.5);
        // A hit from a mob source does its damage, but drains no energy and still sets the 60-tick
        // pause.
        byMob.m_6469_(DamageSources.INSTANCE.mobAttack(plain), 4);
        assertEquals(byMob.m_21233_() - 4, byMob.m_21223_());
        assertEquals(40, byMob.getEnergy());
        assertEquals(60, byMob.getStopEnergyRecoverTick());
    }

    @Test
    void dyingLeavesASoulFireAtTheChest() {
        TestWorld world = new TestWorld();
        E1_3Entity enemy = world.spawn(TDEEntities.E1_3.get(), 0.5, 0.5);
        // 1000 damage from a generic source is far beyond any enemy's health.
        enemy.m_6469_(DamageSources.INSTANCE.generic(), 1000);
        // orElseThrow makes the test fail outright if death left no SoulFireEntity in the level.
        SoulFireEntity fire = world.level.getAllEntities().stream().filter(e -> e instanceof SoulFireEntity)
                .map(e -> (SoulFireEntity) e).findFirst().orElseThrow();
        CompoundTag tag = new CompoundTag();
        fire.m_7380_(tag);
        // The fire is saved with an Amount of 100, and it is placed at the enemy's lock position.
        assertEquals(100, tag.m_128457_("Amount"));
        assertEquals(enemy.getLockPos(), fire.m_20182_());
    }
}
