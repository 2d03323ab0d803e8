/*
 * Runs the skill entities in a server TestWorld and in a bare ClientLevel: a SoulFireBallEntity
 * moves by ticking until it strikes or runs out of time, a SoulGroundFlameEntity puts the soul
 * fire effect on whoever stands in it, and an ArrowEntity travels from its spawn point. Server
 * tests check health, effects and the entities found in a box. The client test counts what is
 * added to FXEffect.STARTED, reading the size first because that list is shared.
 */
package com.zalnevo.tde.entity.skill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.effect.TDEMobEffects;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.skill.other.ArrowEntity;
import com.zalnevo.tde.entity.skill.se_1.SoulFireBallEntity;
import com.zalnevo.tde.entity.skill.se_1.SoulGroundFlameEntity;

import com.lowdragmc.photon.client.fx.FXEffect;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;

/** The skill entities: the soul fire ball, the flame it leaves and the arrow. */
class SkillEntityTest {
    /**
     * Every test's owner player stands at 0.5, 0.5, so spawn points elsewhere are measured from
     * it.
     */
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);

    @Test
    void aSoulFireBallHittingAnEnemyExplodesIntoSoulFireAndLeavesAFlame() {
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 4.5);
        // The enemy already carries the effect at 9, and after the explosion m_19564_ must still
        // read 9.
        enemy.m_7292_(new MobEffectInstance(TDEMobEffects.SOUL_FIRE_INFLICTION.get(), 100, 9));
        float health = enemy.m_21223_();
        SoulFireBallEntity ball = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), player, world.level);
        // The ball starts three blocks short of the enemy, moving 0.6 per tick along z, so it
        // arrives within about 5 of the 10 ticks.
        ball.m_6034_(0.5, 64.5, 1.5);
        ball.m_20256_(new Vec3(0, 0, 0.6));
        world.level.m_7967_(ball);
        world.tick(10);
        assertTrue(ball.m_213877_());
        assertTrue(enemy.m_21223_() < health);
        assertEquals(9, enemy.m_21124_(TDEMobEffects.SOUL_FIRE_INFLICTION.get()).m_19564_());
        // A flame must exist within 3 blocks of the enemy's box.
        assertFalse(world.level.m_45976_(SoulGroundFlameEntity.class, enemy.m_20191_().m_82400_(3)).isEmpty());
        // The explosion leaves its owner at full health.
        assertEquals(player.m_21233_(), player.m_21223_());
        // No effect is started on the server level; the explosion visuals belong to the client.
        assertTrue(FXEffect.STARTED.stream().noneMatch(fx -> fx.level == world.level), "the boom is the client's");
    }

    @Test
    void aSoulFireBallExpiresAfterItsLifetime() {
        SoulFireBallEntity ball = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), player, world.level);
        // The ball is placed far from everything with no motion, so only its lifetime can remove
        // it.
        ball.m_6034_(100, 80, 100);
        ball.m_20256_(Vec3.f_82478_);
        world.level.m_7967_(ball);
        world.tick(300);
        // It is still present after 300 ticks and gone by 302.
        assertFalse(ball.m_213877_());
        world.tick(2);
        assertTrue(ball.m_213877_());
    }

    @Test
    void onTheClientAFlyingSoulFireBallDrawsAThreePointTrailAndAnExpiredOneItsBoom() {
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        LocalPlayer owner = new LocalPlayer(client, new BlockPos(0, 64, 0), 0.0F, "alex");
        SoulFireBallEntity ball = new SoulFireBallEntity(TDEEntities.SOUL_FIRE_BALL.get(), owner, client);
        ball.m_20256_(new Vec3(0, 0, 0.6));
        int started = FXEffect.STARTED.size();
        ball.m_8119_();
        // One client tick of a moving ball starts three effects, the first being the soulfireball
        // trail.
        assertEquals(3, FXEffect.STARTED.size() - started);
        assertEquals("photon:skill/se_1/soulfireball", FXEffect.STARTED.get(started).fx.getFxLocation().toString());

        // With f_19797_ at 301, the next tick treats the ball as expired: the boom is the last
        // effect started, and the ball is removed.
        ball.f_19797_ = 301;
        ball.m_8119_();
        FXEffect boom = FXEffect.STARTED.get(FXEffect.STARTED.size() - 1);
        assertEquals("photon:skill/se_1/soulfireball_boom", boom.fx.getFxLocation().toString());
        assertTrue(ball.m_213877_());
    }

    @Test
    void aGroundFlameInflictsSoulFireOnThoseStandingInItButNotItsOwner() {
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 5.5, 5.5);
        // One flame is under the enemy and one under the owner, so both cases are checked in the
        // same ticks.
        world.level.m_7967_(new SoulGroundFlameEntity(TDEEntities.SOUL_GROUND_FLAME.get(), player, world.level, 5.5, 64, 5.5));
        world.level.m_7967_(new SoulGroundFlameEntity(TDEEntities.SOUL_GROUND_FLAME.get(), player, world.level, 0.5, 64, 0.5));
        world.tick(21);
        assertNotNull(enemy.m_21124_(TDEMobEffects.SOUL_FIRE_INFLICTION.get()));
        // The owner stands in its own flame without getting the effect.
        assertEquals(null, player.m_21124_(TDEMobEffects.SOUL_FIRE_INFLICTION.get()));
    }

    @Test
    void moreThanTenFlamesCloseTogetherAllBurnOut() {
        // Eleven flames 0.1 apart fit within about a block, one more than the ten allowed close
        // together.
        for (int i = 0; i < 11; i++) {
            world.level.m_7967_(new SoulGroundFlameEntity(TDEEntities.SOUL_GROUND_FLAME.get(), player, world.level, 8 + i * 0.1, 64, 8));
        }
        world.tick(1);
        // After a single tick the 20-block search box finds none of the eleven.
        assertTrue(world.level.m_45976_(SoulGroundFlameEntity.class, player.m_20191_().m_82400_(20)).isEmpty());
    }

    @Test
    void anArrowFliesAlongItsFacingAndHitsTheFirstEntityThroughItsOwner() {
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 6.5);
        float health = enemy.m_21223_();
        ArrowEntity arrow = new ArrowEntity(TDEEntities.ARROW_1.get(), player);
        // The arrow starts one block ahead of the owner, with the enemy five blocks further along
        // z.
        arrow.m_6034_(0.5, 65, 1.5);
        world.level.m_7967_(arrow);
        world.tick(12);
        // Within 12 ticks the arrow has hit the enemy and is gone.
        assertTrue(enemy.m_21223_() < health);
        assertTrue(arrow.m_213877_());
    }
}
