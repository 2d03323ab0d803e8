package com.zalnevo.tde.epicfight.gameassets.skill.dodge;

import com.zalnevo.tde.epicfight.animations.player.TDEPlayerDodgeAnimation;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

/**
 * Dodge toward the player's movement. An attack dodged by it opens PERFECT_DODGE_TIME, which CS1_1
 * reads.
 */
public class BasicDodge extends Skill {
    /**
     * How long a perfect dodge stays open for the skills that follow it up.
     */
    private static final int PERFECT_DODGE_TICKS = 40;
    private final UUID EVENT_UUID = UUID.randomUUID();

    public BasicDodge(SkillBuilder<? extends BasicDodge> builder) {
        super(builder);
    }

    public static SkillBuilder<BasicDodge> createDodgeBuilder() {
        return new SkillBuilder<BasicDodge>().setCategory(SkillCategories.DODGE).setResource(Skill.Resource.NONE);
    }

    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        container.getExecutor().getEventListener().addEventListener(PlayerEventListener.EventType.DODGE_SUCCESS_EVENT, EVENT_UUID, event -> onDodged(container));
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.DODGE_SUCCESS_EVENT, EVENT_UUID);
    }

    /**
     * The direction is the player's movement over the last tick, seen from where the player faces:
     * forward or back when that part is larger, left or right otherwise. Standing still steps back.
     */
    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        super.executeOnServer(container, args);
        ServerPlayerPatch executor = container.getServerExecutor();
        ServerPlayer player = executor.getOriginal();
        double dx = player.m_20185_() - player.f_19790_;
        double dz = player.m_20189_() - player.f_19792_;
        double yaw = Math.toRadians(player.m_146908_());
        double forward = -dx * Math.sin(yaw) + dz * Math.cos(yaw);
        double left = dx * Math.cos(yaw) + dz * Math.sin(yaw);
        AnimationAccessor<TDEPlayerDodgeAnimation> animation;
        if (Math.abs(forward) >= Math.abs(left)) {
            animation = forward > 1.0E-3 ? DodgeAnimations.BASICDODGE_F : DodgeAnimations.BASICDODGE_B;
        } else {
            animation = left > 0 ? DodgeAnimations.BASICDODGE_L : DodgeAnimations.BASICDODGE_R;
        }
        executor.playAnimationSynchronized(animation, 0.0F);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        SkillDataManager manager = container.getDataManager();
        int perfectTime = manager.getDataValue(TDEDatakeys.PERFECT_DODGE_TIME.get());
        if (!container.getExecutor().isLogicalClient() && perfectTime > 0) {
            manager.setDataSync(TDEDatakeys.PERFECT_DODGE_TIME.get(), perfectTime - 1, container.getServerExecutor().getOriginal());
        }
    }

    /**
     * Called when an attack on the player has missed: while a dodge plays, only its window makes
     * attacks miss, so that is a perfect dodge.
     */
    public void onDodged(SkillContainer container) {
        if (container.getExecutor().getAnimator().getPlayingAnimation() != null && container.getExecutor().getAnimator().getPlayingAnimation().get() instanceof TDEPlayerDodgeAnimation) {
            container.getDataManager().setDataSync(TDEDatakeys.PERFECT_DODGE_TIME.get(), PERFECT_DODGE_TICKS, container.getServerExecutor().getOriginal());
        }
    }
}
