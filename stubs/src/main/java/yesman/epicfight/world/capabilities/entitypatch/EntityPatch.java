// Stand-in for Epic Fight's EntityPatch: the Epic Fight state attached to an entity as a capability.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.Entity;

public abstract class EntityPatch<T extends Entity> {
    protected T original;
    private boolean initialized;

    // Runs when the patch is attached to its entity.
    public void onConstructed(T entity) {
        this.original = entity;
    }

    // Runs when the entity joins a level.
    public void onJoinWorld(T entity) {
        this.initialized = true;
    }

    public T getOriginal() { return original; }

    public boolean isInitialized() { return initialized; }

    public boolean isLogicalClient() {
        return original.m_9236_().f_46443_;
    }
}
