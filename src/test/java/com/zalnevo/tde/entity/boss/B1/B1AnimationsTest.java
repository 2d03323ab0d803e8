/*
 * Plays animations directly on server entities and checks their effects tick by tick. Attack
 * swings damage a player within reach only inside their hit window. B1's skill and phase
 * animations heal it, spawn entities and raise its level. E1_3's fire skill lights nearby enemies
 * on the server, while its Photon burst starts only on a client level.
 */
package com.zalnevo.tde.entity.boss.B1;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;

import com.lowdragmc.photon.client.fx.FXEffect;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.level.Level;

class B1AnimationsTest {

    @Test
    void anAttackAnimationHurtsThePlayerInItsReach() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 1.0);
        E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        // Untargeted, its AI starts no attack of its own: only this swing can hurt the player.
        enemy.f_21346_.getAvailableGoals().stream().map(WrappedGoal::m_26015_).toList().forEach(enemy.f_21346_::m_25363_);
        // Starts the swing directly through the synchronized path, at time 0; the 60 ticks that
        // follow cover it.
        enemy.getEnemyPatch().playAnimationSynchronized(E1_2Animations.ATK_1_1, 0);
        world.tick(60);
        assertTrue(player.m_21223_() < player.m_21233_());
    }

    /** ATK_5_2's phase starts at frame 80: it hits a player half a block ahead within 80..90, not before. */
    @Test
    void atk5_2HitsAPlayerHalfABlockAheadInItsWindowOnly() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 1.0);
        B1Entity boss = world.spawn(TDEEntities.B1.get(), 0.5, 0.5);
        // Removes every goal in this selector, as was done for the e1_2 above, so only the played
        // animation acts.
        boss.f_21346_.getAvailableGoals().stream().map(WrappedGoal::m_26015_).toList().forEach(boss.f_21346_::m_25363_);
        boss.getEnemyPatch().playAnimationSynchronized(B1Animations.B1_ATK_5_2, 0);
        world.tick(24);
        // After 24 ticks the player is still at full health.
        assertEquals(player.m_21233_(), player.m_21223_());
        world.tick(8);
        // Eight more ticks bring the animation into its hit window, and the player has been hurt.
        assertTrue(player.m_21223_() < player.m_21233_());
    }

    @Test
    void serverEventsHealTheBossAndSetTheSecondPhase() {
        TestWorld world = new TestWorld();
        B1Entity boss = world.spawn(TDEEntities.B1.get(), 0.5, 0.5);
        boss.m_21153_(400);
        boss.getEnemyPatch().playAnimationSynchronized(B1Animations.B1_SKILL_6, 0);
        world.tick(25);
        // Health rises from 400 to 520 within 25 ticks of SKILL_6.
        assertEquals(520, boss.m_21223_(), 1e-3);
        boss.costEnergy(100);
        boss.getEnemyPatch().playAnimationSynchronized(B1Animations.NEXT, 0);
        // Entity count before NEXT plays, so growth within 30 ticks shows that it spawned
        // entities.
        int before = world.level.getAllEntities().size();
        world.tick(30);
        assertTrue(world.level.getAllEntities().size() > before, "fireballs");
        // The level is still 1 after 30 ticks and reaches 2 by 120 ticks, with energy at 250 after
        // the earlier cost of 100.
        assertEquals(1, boss.getLevel());
        world.tick(90);
        assertEquals(2, boss.getLevel());
        assertEquals(250, boss.getEnergy());
    }

    @Test
    void theFireSkillSetsNearbySoulRiderEnemiesAlight() {
        TestWorld world = new TestWorld();
        E1_3Entity caster = world.spawn(TDEEntities.E1_3.get(), 0.5, 0.5);
        // 4 blocks from the caster, while far is 12 blocks away.
        E1_3Entity near = world.spawn(TDEEntities.E1_3.get(), 4.5, 0.5);
        E1_3Entity far = world.spawn(TDEEntities.E1_3.get(), 12.5, 0.5);
        caster.getEnemyPatch().playAnimationSynchronized(E1_3Animations.SKILL_3, 0);
        world.tick(20);
        assertTrue(caster.isFire());
        assertTrue(near.isFire());
        assertFalse(far.isFire());
        // No started effect belongs to the server level.
        assertTrue(FXEffect.STARTED.stream().noneMatch(fx -> fx.level == world.level), "the boom is the client's");

        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        E1_3Entity seen = TDEEntities.E1_3.get().m_20615_(client);
        client.m_7967_(seen);
        // On the client the animation is played through the animator itself, not the synchronized
        // path.
        seen.getEnemyPatch().getAnimator().playAnimation(E1_3Animations.SKILL_3, 0);
        for (int i = 0; i < 20; i++) client.tick();
        // Within 20 client ticks, an effect with this location starts on the client level.
        assertTrue(FXEffect.STARTED.stream().anyMatch(fx -> fx.level == client && fx.fx.getFxLocation().toString().equals("photon:skill/se_1/soulfireball_boom")));
    }
}
