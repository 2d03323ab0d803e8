/*
 * Checks the soul fire infliction effect on both sides. On a server test world it drains an
 * enemy's energy every tick. On a client level the tick starts a Photon PosEffect bound to the
 * enemy. That effect is appended to FXEffect.STARTED and held in PosEffect.CACHE until it ends.
 */
package com.zalnevo.tde.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.photon.PosEffect;
import com.lowdragmc.photon.client.fx.FXEffect;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

class SoulFireInflictionEffectTest {

    @Test
    void eachTickOfTheEffectDrainsHalfAnEnergyPointPerAmplifierStep() {
        TestWorld world = new TestWorld();
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 0.5);
        float energy = enemy.getEnergy();
        enemy.m_7292_(new MobEffectInstance(TDEMobEffects.SOUL_FIRE_INFLICTION.get(), 40, 2));
        // Holds energy recovery off for 100 ticks, so only the drain changes energy during the
        // four ticks that follow.
        enemy.setStopEnergyRecoverTick(100);
        world.tick(4);
        // Amplifier 2 gives three steps of 0.5, which is 1.5 per tick and 6 over the 4 ticks.
        assertEquals(energy - 4 * 1.5F, enemy.getEnergy(), 1e-4F);
    }

    @Test
    void onTheClientAnInflictedEnemyShowsTheSoulFireAtItsLockPoint() {
        TestWorld.load();
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        E1_1Entity enemy = TDEEntities.E1_1.get().m_20615_(client);
        client.m_7967_(enemy);
        enemy.m_7292_(new MobEffectInstance(TDEMobEffects.SOUL_FIRE_INFLICTION.get(), 40, 0));
        // Effects started by the next client tick are appended after this index, so get(started)
        // is the first one the tick starts.
        int started = FXEffect.STARTED.size();
        client.tick();
        PosEffect fx = (PosEffect) FXEffect.STARTED.get(started);
        assertEquals("photon:effect/soulfireinfliction", fx.fx.getFxLocation().toString());
        assertSame(enemy, fx.entity);

        // Ends the effect from its own runtime; the removal from the cache only shows after the
        // next client tick.
        fx.getRuntime().destroy(false);
        client.tick();
        assertFalse(PosEffect.CACHE.get(enemy).contains(fx), "an effect that ended by itself leaves the cache");
    }
}
