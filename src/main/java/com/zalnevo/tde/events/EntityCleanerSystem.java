package com.zalnevo.tde.events;

import com.zalnevo.tde.entity.enemy.EnemyEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Clears the entities a filter matches around a position, a few every server tick, and runs the
 * callback once the last of them is gone.
 */
public class EntityCleanerSystem {
    public static final Predicate<Entity> ENEMY_FILTER = entity -> entity instanceof EnemyEntity;
    // The same reach as CampfireEvent.addEntity, so every spot a roster may fill is cleared first.
    private static final double RADIUS = 512.0;
    private static final int PER_TICK = 20;
    private static final List<Clearing> CLEARINGS = new ArrayList<>();

    /**
     * The entities are picked now, in the player's level; each is discarded on a later server
     * tick, so no removal reason other than DISCARDED reaches them (no boss drop, no fog clearing).
     */
    public static void startEntityClearing(ServerPlayer player, BlockPos pos, Predicate<Entity> filter, Runnable onFinished) {
        AABB area = new AABB(pos).m_82400_(RADIUS);
        CLEARINGS.add(new Clearing(new ArrayDeque<>(player.m_9236_().m_6249_(player, area, filter)), onFinished));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // A copy: a callback may start another clearing.
        for (Clearing clearing : new ArrayList<>(CLEARINGS)) {
            for (int i = 0; i < PER_TICK && !clearing.entities.isEmpty(); i++) {
                clearing.entities.poll().m_146870_();
            }
            if (clearing.entities.isEmpty()) {
                CLEARINGS.remove(clearing);
                clearing.onFinished.run();
            }
        }
    }

    private record Clearing(Queue<Entity> entities, Runnable onFinished) {}
}
