// Stand-in for Epic Fight's HitEntityList: the entities a collider reached, iterated in priority order.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.entity.Entity;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class HitEntityList {
    private final List<Entity> entities;
    private int index = -1;

    public HitEntityList(LivingEntityPatch<?> entitypatch, List<Entity> entities, Priority priority) {
        this.entities = new ArrayList<>(entities);
        priority.sort(entitypatch, this.entities);
    }

    /** Moves to the next entity; false when none is left. */
    public boolean next() {
        index++;
        return index < entities.size();
    }

    public Entity getEntity() {
        return index >= 0 && index < entities.size() ? entities.get(index) : null;
    }

    public enum Priority {
        /** Nearest first. */
        DISTANCE,
        /** The attacker's target first, then nearest. */
        TARGET;

        void sort(LivingEntityPatch<?> entitypatch, List<Entity> list) {
            Entity attacker = entitypatch.getOriginal();
            Comparator<Entity> byDistance = Comparator.comparingDouble(e -> e.m_20280_(attacker));
            if (this == TARGET) {
                Entity target = entitypatch.getTarget();
                list.sort(Comparator.<Entity>comparingInt(e -> e == target ? 0 : 1).thenComparing(byDistance));
            } else {
                list.sort(byDistance);
            }
        }
    }
}
