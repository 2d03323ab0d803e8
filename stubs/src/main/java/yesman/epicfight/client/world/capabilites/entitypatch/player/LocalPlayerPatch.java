// Stand-in for Epic Fight's LocalPlayerPatch: the client's own player patch; it picks the living entity it looks at as its target.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

import java.util.Optional;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LocalPlayerPatch extends AbstractClientPlayerPatch<LocalPlayer> {
    public static final double PICK_RANGE = 20.0;

    private LivingEntity rayTarget;
    private boolean targetLockedOn;

    // Unless locked on, the target follows what the player looks at.
    @Override
    protected void clientTick(LivingEvent.LivingTickEvent event) {
        super.clientTick(event);
        if (rayTarget != null && !rayTarget.m_6084_()) {
            rayTarget = null;
            targetLockedOn = false;
        }
        if (!targetLockedOn) {
            EntityHitResult hit = pickEntity();
            rayTarget = hit != null && hit.m_82443_() instanceof LivingEntity living ? living : null;
        }
    }

    // The nearest living entity whose box the view ray crosses within PICK_RANGE, or null.
    public EntityHitResult pickEntity() {
        Vec3 from = original.m_146892_();
        Vec3 reach = original.m_20252_(1.0F).m_82490_(PICK_RANGE);
        Vec3 to = from.m_82549_(reach);
        AABB area = original.m_20191_().m_82369_(reach).m_82400_(1.0);
        Entity best = null;
        Vec3 bestHit = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity entity : original.m_9236_().m_45933_(original, area)) {
            if (!(entity instanceof LivingEntity) || !entity.m_6084_()) continue;
            Optional<Vec3> hit = entity.m_20191_().m_82371_(from, to);
            if (hit.isPresent() && from.m_82557_(hit.get()) < bestDist) {
                best = entity;
                bestHit = hit.get();
                bestDist = from.m_82557_(bestHit);
            }
        }
        return best == null ? null : new EntityHitResult(best, bestHit);
    }

    @Override
    public LivingEntity getTarget() { return rayTarget; }

    // Plays the animation on this client at once and asks the server to play it for this player too.
    public void playAnimationClientPreemptive(yesman.epicfight.api.asset.AssetAccessor<? extends yesman.epicfight.api.animation.types.StaticAnimation> animation, float transitionTimeModifier) {
        animator.playAnimation(animation, transitionTimeModifier);
        yesman.epicfight.network.EpicFightNetworkManager.sendToServer(new PlayAnimation(original.m_19879_(), animation, transitionTimeModifier));
    }
}
