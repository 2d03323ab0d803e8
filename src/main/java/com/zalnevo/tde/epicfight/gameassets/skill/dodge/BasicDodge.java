package com.zalnevo.tde.epicfight.gameassets.skill.dodge;

import com.zalnevo.tde.epicfight.animations.player.TDEPlayerDodgeAnimation;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Dodge toward the player's movement. DODGE_TIME holds the ticks left of the dodge window, and an
 * attack dodged in it opens PERFECT_DODGE_TIME, which CS1_1 reads.
 */
public class BasicDodge extends Skill {
    /**
     * How long a perfect dodge stays open for the skills that follow it up.
     */
    private static final int PERFECT_DODGE_TICKS = 40;

    public BasicDodge(SkillBuilder<? extends BasicDodge> builder) {
        super(builder);
    }

    public static SkillBuilder<BasicDodge> createDodgeBuilder() {
        return new SkillBuilder<BasicDodge>().setResource(Skill.Resource.NONE);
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
        container.getDataManager().setDataSync(TDEDatakeys.DODGE_TIME.get(), (int) Math.ceil(animation.get().getDodgeTime() / Animator.TICK), player);
        executor.playAnimationSynchronized(animation, 0.0F);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        if (container.getExecutor().isLogicalClient()) return;
        countDown(container, TDEDatakeys.DODGE_TIME.get());
        countDown(container, TDEDatakeys.PERFECT_DODGE_TIME.get());
    }

    /**
     * Called when an attack on the player has missed: inside the dodge window it is a perfect
     * dodge.
     */
    public void onDodged(SkillContainer container) {
        if (container.getDataManager().getDataValue(TDEDatakeys.DODGE_TIME.get()) > 0) {
            container.getDataManager().setDataSync(TDEDatakeys.PERFECT_DODGE_TIME.get(), PERFECT_DODGE_TICKS, container.getServerExecutor().getOriginal());
        }
    }

    private static void countDown(SkillContainer container, SkillDataKey<Integer> key) {
        SkillDataManager manager = container.getDataManager();
        if (manager.getDataValue(key) > 0) {
            manager.setDataSync(key, manager.getDataValue(key) - 1, container.getServerExecutor().getOriginal());
        }
    }
}
