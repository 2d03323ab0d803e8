package com.zalnevo.tde.epicfight.gameassets.skill.guard;

import com.zalnevo.tde.epicfight.animations.player.TDEPlayerBlockHitAnimation;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillCategories;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.item.weapon.TDEWeaponItem;
import com.zalnevo.tde.world.TDEDamageSource;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

/**
 * Guard of the sect in the SECT slot. The key's press raises the guard (IS_GUARD, the sect's guard
 * pose) and its release lowers it. GUARD_TIME counts the ticks since the guard was raised, and a
 * hit taken in the first PERFECT_GUARD_WINDOW of them opens PERFECT_GUARD_TIME.
 */
public class BasicGuard extends Skill {
    private static final int PERFECT_GUARD_WINDOW = 5;
    /**
     * How long a perfect guard stays open for the skills that follow it up (CS1_2, CS1_6).
     */
    private static final int PERFECT_GUARD_TICKS = 40;
    private final UUID EVENT_UUID = UUID.randomUUID();

    public BasicGuard(SkillBuilder<? extends BasicGuard> builder) {
        super(builder);
    }

    /**
     * Held like a charge: the press and the release each execute the skill.
     */
    public static SkillBuilder<BasicGuard> createBasicGuardBuilder() {
        return new SkillBuilder<BasicGuard>().setCategory(TDESkillCategories.TDEGUARD).setActivateType(Skill.ActivateType.CHARGING).setResource(Skill.Resource.NONE);
    }

    /**
     * A hit the guard takes is canceled with onHurt's result, so it deals no damage.
     */
    @Override
    public void onInitiate(SkillContainer container) {
        super.onInitiate(container);
        container.getExecutor().getEventListener().addEventListener(PlayerEventListener.EventType.HURT_EVENT_PRE, EVENT_UUID, event -> {
            AttackResult.ResultType result = onHurt(container, event.getDamageSource());
            if (result != AttackResult.ResultType.SUCCESS) {
                event.setResult(result);
                event.setCanceled(true);
            }
        });
    }

    @Override
    public void onRemoved(SkillContainer container) {
        super.onRemoved(container);
        container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.HURT_EVENT_PRE, EVENT_UUID);
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        super.executeOnServer(container, args);
        ServerPlayerPatch executor = container.getServerExecutor();
        SkillDataManager manager = container.getDataManager();
        if (!(executor.getSkill(TDESkillSlots.SECT).getSkill() instanceof BasicSect sect)) return;
        if (manager.getDataValue(TDEDatakeys.IS_GUARD.get())) {
            manager.setDataSync(TDEDatakeys.IS_GUARD.get(), false, executor.getOriginal());
            // The guard pose loops, so the empty one-shot animation ends it and hands back to the
            // living animations. Any other animation (a hit reaction, a broken guard) runs on.
            if (executor.getAnimator().getPlayingAnimation() == sect.getGuardAnimation()) {
                executor.playAnimationSynchronized(Animations.EMPTY_ANIMATION, 0.0F);
            }
        } else if (sect.checkAllowed(executor.getOriginal())) {
            manager.setDataSync(TDEDatakeys.IS_GUARD.get(), true, executor.getOriginal());
            manager.setDataSync(TDEDatakeys.GUARD_TIME.get(), 0, executor.getOriginal());
            executor.playAnimationSynchronized(sect.getGuardAnimation(), 0.0F);
        }
    }

    /**
     * Server side. GUARD_TIME stops once past the perfect window, since only that part is read.
     */
    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        if (container.getExecutor().isLogicalClient()) return;
        SkillDataManager manager = container.getDataManager();
        ServerPlayer player = container.getServerExecutor().getOriginal();
        int guardTime = manager.getDataValue(TDEDatakeys.GUARD_TIME.get());
        if (manager.getDataValue(TDEDatakeys.IS_GUARD.get()) && guardTime <= PERFECT_GUARD_WINDOW) {
            manager.setDataSync(TDEDatakeys.GUARD_TIME.get(), guardTime + 1, player);
        }
        int perfectTime = manager.getDataValue(TDEDatakeys.PERFECT_GUARD_TIME.get());
        if (perfectTime > 0) {
            manager.setDataSync(TDEDatakeys.PERFECT_GUARD_TIME.get(), perfectTime - 1, player);
        }
    }

    /**
     * Resolves an attack on the player: BLOCKED when the guard takes it, SUCCESS otherwise. The
     * guard holds while its pose or a guard-hit reaction plays. A hit in the perfect window is a
     * perfect guard. Otherwise the defence (the sect's defend level plus the guarding hand's
     * weapon bonus) minus the hit's impact level picks the reaction; below 0 the guard breaks.
     */
    public AttackResult.ResultType onHurt(SkillContainer container, DamageSource source) {
        ServerPlayerPatch executor = container.getServerExecutor();
        SkillDataManager manager = container.getDataManager();
        if (!manager.getDataValue(TDEDatakeys.IS_GUARD.get()) || !(executor.getSkill(TDESkillSlots.SECT).getSkill() instanceof BasicSect sect)) {
            return AttackResult.ResultType.SUCCESS;
        }
        AssetAccessor<? extends StaticAnimation> playing = executor.getAnimator().getPlayingAnimation();
        if (playing != sect.getGuardAnimation() && !(playing != null && playing.get() instanceof TDEPlayerBlockHitAnimation)) {
            return AttackResult.ResultType.SUCCESS;
        }
        int impactLevel = source instanceof TDEDamageSource tdeDamageSource ? tdeDamageSource.getImpactLevel() : 0;
        int levelDifference = sect.getDefendLevel() + getDefendBonus(executor, sect.getGuardType()) - impactLevel;
        if (manager.getDataValue(TDEDatakeys.GUARD_TIME.get()) <= PERFECT_GUARD_WINDOW) {
            manager.setDataSync(TDEDatakeys.PERFECT_GUARD_TIME.get(), PERFECT_GUARD_TICKS, executor.getOriginal());
            play(executor, sect.getPerfectGuardAnimations());
            executor.playSound(sect.getPerfectBlockSound(), 0.0F, 0.0F);
        } else {
            play(executor, levelDifference < 0 ? sect.getGuardBrokenAnimations() : sect.getGuardHitAnimations(levelDifference));
            executor.playSound(sect.getBlockSound(), 0.0F, 0.0F);
        }
        return AttackResult.ResultType.BLOCKED;
    }

    /**
     * The basic (fist) sect has no guard reactions, so a null animation plays nothing.
     */
    private static void play(ServerPlayerPatch executor, AnimationAccessor<? extends StaticAnimation> animation) {
        if (animation != null) executor.playAnimationSynchronized(animation, 0.0F);
    }

    /**
     * ALL guards with whichever hand defends better.
     */
    private static int getDefendBonus(ServerPlayerPatch executor, BasicSect.GuardType guardType) {
        int main = getDefendBonus(executor.getOriginal().m_21205_());
        int off = getDefendBonus(executor.getOriginal().m_21206_());
        return switch (guardType) {
            case MAIN -> main;
            case OFF -> off;
            case ALL -> Math.max(main, off);
        };
    }

    private static int getDefendBonus(ItemStack stack) {
        return stack.m_41720_() instanceof TDEWeaponItem weapon ? weapon.getProperties().getDefendBonus() : 0;
    }
}
