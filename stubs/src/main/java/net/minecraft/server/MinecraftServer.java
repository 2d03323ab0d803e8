// Stand-in for Minecraft's MinecraftServer: holds the server levels, queues tasks and ticks them (with Forge's server tick events).
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements Executor {
    private final List<ServerLevel> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    /** Called by the ServerLevel constructor. */
    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    public Iterable<ServerLevel> m_129785_() {
        return Collections.unmodifiableList(levels);
    }

    public int m_129921_() {
        return tickCount;
    }

    /** Queues the task; it runs at the start of the next tick(). */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * One server tick: runs the tasks queued before it, then, as Forge does, posts ServerTickEvent START on the game
     * bus, ticks every level and posts ServerTickEvent END.
     */
    public void tick() {
        tickCount++;
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : levels) level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
