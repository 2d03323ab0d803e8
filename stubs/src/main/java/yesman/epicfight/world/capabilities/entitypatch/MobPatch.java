// Stand-in for Epic Fight's MobPatch: a mob's patch; its AI is set up on the server when it joins a level.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public abstract class MobPatch<T extends Mob> extends LivingEntityPatch<T> {
    @Override
    public void onJoinWorld(T entity) {
        super.onJoinWorld(entity);
        if (!isLogicalClient()) initAI();
    }

    // Subclasses add their goals to the mob's selectors here.
    protected void initAI() {}

    @Override
    public LivingEntity getTarget() {
        return original.m_5448_();
    }
}
