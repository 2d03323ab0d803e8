/*
 * Tests series selection and stepping in TDECombatBehaviors. Some tests use hand-built series
 * whose steps record their names in done and may be gated by the open flag. Others use live E1_1
 * and E1_2 enemies in a test world. A series is chosen with selectRandomBehaviorSeries and its
 * later steps are taken with tryProceed. The tests check that only a series' first step is gated,
 * that weights decide how often a series is picked, and that real enemies start attacks and use a
 * skill again.
 */
package com.zalnevo.tde.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.ai.TDECombatBehaviors.BehaviorSeries;
import com.zalnevo.tde.entity.ai.TDECombatBehaviors.Behavior;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import yesman.epicfight.network.EpicFightNetworkManager;

class TDECombatBehaviorsTest {
    /**
     * Names of the executed steps, in order, shared by every step that step builds; JUnit creates
     * a new instance for each test, so the list starts empty each time.
     */
    private final List<String> done = new ArrayList<>();
    /**
     * Read by gated steps whenever their predicate is evaluated, so closing it after a series
     * starts shows whether later steps are checked.
     */
    private boolean open = true;

    /**
     * Builds one step whose behavior appends name; when gated, its predicate returns the current
     * value of open.
     */
    private Behavior.Builder<EnemyPatch> step(String name, boolean gated) {
        Behavior.Builder<EnemyPatch> b = Behavior.<EnemyPatch>builder().behavior(p -> done.add(name));
        return gated ? b.predicate(p -> open) : b;
    }

    /**
     * A patch from its own test world, used only to execute the hand-built series; the live tests
     * build their own worlds.
     */
    private final EnemyPatch patch = new TestWorld().spawn(TDEEntities.E1_2.get(), 0.5, 0.5).getEnemyPatch();

    @Test
    void anEnemyWithAPlayerInFrontStartsAnAttackSeries() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 2.0);
        E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
        enemy.m_6710_(player);
        // Size before the tick, so growth shows that the tick sent the animation.
        int sent = EpicFightNetworkManager.SENT.size();
        world.tick(1);
        assertTrue(Set.of(E1_2Animations.ATK_1_1, E1_2Animations.ATK_2, E1_2Animations.SKILL)
                .contains(enemy.getEnemyPatch().getAnimator().getPlayingAnimation()));
        assertTrue(EpicFightNetworkManager.SENT.size() > sent);
    }

    @Test
    void onlyTheOpenerIsCheckedAndASeriesEndsAfterItsLastStep() {
        TDECombatBehaviors<EnemyPatch> behaviors = TDECombatBehaviors.<EnemyPatch>builder()
                .newBehaviorSeries(BehaviorSeries.<EnemyPatch>builder().weight(1).nextBehavior(step("a1", true)).nextBehavior(step("a2", false)))
                .build(patch);
        behaviors.selectRandomBehaviorSeries().execute(patch);
        open = false;
        // Only a1 was gated; with open now false, a2 still runs, so the predicate of a later step
        // is not checked.
        behaviors.tryProceed().execute(patch);
        assertEquals(List.of("a1", "a2"), done);
        // Once the last step has run, tryProceed returns null and no move remains active.
        assertNull(behaviors.tryProceed());
        assertFalse(behaviors.hasActivatedMove());
        // The single series cannot be selected again while its opener's gate is closed.
        assertNull(behaviors.selectRandomBehaviorSeries());
    }

    @Test
    void cooldownsRunDownInActionsTooSoE1_1sSkillRunsAgainInAFight() throws ReflectiveOperationException {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 3.5);
        E1_1Entity enemy = world.spawn(TDEEntities.E1_1.get(), 0.5, 0.5);
        Field random = RandomSource.class.getDeclaredField("random");
        random.setAccessible(true);
        ((Random) random.get(enemy.m_217043_())).setSeed(1);
        enemy.m_6710_(player);
        int skills = 0;
        Object last = null;
        for (int i = 0; i < 400; i++) {
            world.tick(1);
            player.m_21153_(20); // kept alive so the fight goes on
            Object now = enemy.getEnemyPatch().getAnimator().getPlayingAnimation();
            // Counts entries into SKILL rather than ticks spent in it, so one long play counts
            // once.
            if (now == E1_1Animations.SKILL && last != now) skills++;
            last = now;
        }
        assertTrue(skills > 1, "SKILL ran " + skills + " times");
    }

    @Test
    void seriesArePickedInProportionToTheirWeights() {
        TDECombatBehaviors<EnemyPatch> behaviors = TDECombatBehaviors.<EnemyPatch>builder()
                .newBehaviorSeries(BehaviorSeries.<EnemyPatch>builder().weight(10).nextBehavior(step("light", false)))
                .newBehaviorSeries(BehaviorSeries.<EnemyPatch>builder().weight(30).nextBehavior(step("heavy", false)))
                .build(patch);
        for (int i = 0; i < 800; i++) {
            // Each round picks and runs one single-step series; tryProceed then ends it so the
            // next pick starts fresh.
            behaviors.selectRandomBehaviorSeries().execute(patch);
            behaviors.tryProceed();
        }
        // Weights of 30 out of 40 give an expected 600 heavy picks in 800, with 60 allowed either
        // way.
        assertEquals(600, done.stream().filter("heavy"::equals).count(), 60);
    }
}
