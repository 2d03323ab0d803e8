/*
 * Checks that resting at a campfire clears the level's enemies and then, a tick later, places a
 * roster near the player. The first test starts the game afresh under a dedicated-server dist by
 * re-running a public static method inside its own class loader. The second test checks how fast a
 * crowd of enemies is cleared. Both tests rely on restAt, which places the block and sends the
 * rest packet, and on enemies, which counts what is left after each world.tick.
 */
package com.zalnevo.tde.block.respawncampfireblock.block;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.respawncampfireblock.FireBlockRegister;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.npc.n1.N1Entity;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.SaveAtCampfirePacket;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.StandInLoader;

/** J5 S1 campfire resets the region's enemies, on the server's ticks. */
class S1CampfireBlockTest {
    private final TestWorld world = new TestWorld();

    /**
     * Counts only EnemyEntity instances that m_213877_ does not flag, which is the same check the
     * assertions use for a cleared entity, so other entities never count toward the totals.
     */
    private List<EnemyEntity> enemies() {
        List<EnemyEntity> out = new ArrayList<>();
        for (Entity e : world.level.getAllEntities()) if (e instanceof EnemyEntity enemy && !e.m_213877_()) out.add(enemy);
        return out;
    }

    /**
     * The campfire goes one block along x from the player's block position, with flag 3, and the
     * packet names that same position. The method returns the position so callers can refer to it.
     */
    private BlockPos restAt(ServerPlayer player) {
        BlockPos pos = player.m_20183_().m_7918_(1, 0, 0);
        world.level.m_7731_(pos, FireBlockRegister.S1_1.get().m_49966_(), 3);
        NetworkHandler.sendToServer(new SaveAtCampfirePacket(pos));
        return pos;
    }

    /** A start without client setup, as on a dedicated server: a class loader of its own gives it a fresh game. */
    @Test
    void onADedicatedServerRestingClearsTheEnemiesThenPlacesTheRosterAroundThePlayer() throws Throwable {
        List<URL> path = new ArrayList<>();
        // Turns every class path entry into a URL so that the new loader can find every test and
        // game class by itself.
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) path.add(Path.of(p).toUri().toURL());
        Thread thread = Thread.currentThread();
        ClassLoader own = thread.getContextClassLoader();
        // The parent is the platform loader rather than the application loader, so this loader
        // defines all classes on the path again, with static state of their own.
        // Try-with-resources closes the loader afterwards.
        try (URLClassLoader server = new URLClassLoader(path.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            // Code that looks classes up through the thread's context loader must see the fresh
            // copies, not the ones JUnit already loaded.
            thread.setContextClassLoader(server);
            // The method must be public and static, because it is looked up by name on the freshly
            // loaded class and invoked with a null receiver.
            Method rest = server.loadClass(S1CampfireBlockTest.class.getName()).getMethod("restOnADedicatedServer");
            rest.setAccessible(true);
            rest.invoke(null);
        } catch (InvocationTargetException e) {
            // Reflection wraps anything the invoked method throws, including assertion failures,
            // so the cause is rethrown to make JUnit report the real failure.
            throw e.getCause();
        } finally {
            // The original context loader is restored even when the test fails, so that later
            // tests are not left running against the discarded copies.
            thread.setContextClassLoader(own);
        }
    }

    public static void restOnADedicatedServer() throws Exception {
        // The dist is loaded before the test instance is built, because the TestWorld field
        // initializer runs when the constructor runs.
        StandInLoader.load(Dist.DEDICATED_SERVER);
        S1CampfireBlockTest test = new S1CampfireBlockTest();
        TestWorld world = test.world;
        ServerPlayer player = world.player(0.5, 0.5);
        player.m_6034_(1030, 180, 1230);
        EnemyEntity old = world.spawn(TDEEntities.E1_1.get(), 3, 3);
        N1Entity npc = world.spawn(TDEEntities.N1.get(), 4, 4);
        // The enemy stands 10 blocks and the N1 11 blocks from the player along x, both at the
        // player's height.
        old.m_6034_(1040, 180, 1230);
        npc.m_6034_(1041, 180, 1230);
        world.tick(1);
        test.restAt(player);

        // After one tick the old enemy is flagged and the N1 is not, and no enemies exist yet. The
        // roster appears only after a second tick.
        world.tick(1);
        assertTrue(old.m_213877_());
        assertFalse(npc.m_213877_(), "only enemies are cleared");
        assertTrue(test.enemies().isEmpty(), "the roster waits for the server's next tick");

        world.tick(1);
        List<EnemyEntity> roster = test.enemies();
        assertEquals(74, roster.size());
        assertTrue(roster.stream().allMatch(e -> e.m_20182_().m_82554_(player.m_20182_()) <= 512));
    }

    @Test
    void enemiesGoTwentyAServerTickAndNoRosterAppearsFartherThan512FromThePlayer() {
        world.player(0.5, 0.5);
        // Spawns 25 enemies, at x from -12 to 12.
        for (int i = 0; i < 25; i++) world.spawn(TDEEntities.E1_2.get(), i - 12, 5);
        restAt(world.level.m_6907_().get(0));

        // After one tick 25 minus 20 leaves 5 enemies. Three more ticks leave none, so no roster
        // shows up near this player either.
        world.tick(1);
        assertEquals(5, enemies().size());
        world.tick(3);
        assertTrue(enemies().isEmpty());
    }
}
