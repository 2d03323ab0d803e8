/*
 * Defines a soulfire skill that costs no resource and is gated by a per-player cooldown and a
 * soulfire ability count. A key press reaches executeOnServer. It plays SOULFIRE_1 only when the
 * cooldown under SOULFIRE_COOLDOWN in the SOULFIRE slot's data manager is zero and the ability is
 * above zero. That animation's own events then set the cooldown on the client and spend one
 * ability on the server. updateContainer counts the cooldown down by one on each call.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.soulfire;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillCategories;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategory;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class SoulfireSkill extends Skill {
    public SoulfireSkill(Builder builder) {
        super(builder);
    }

    public static Builder createSoulfireBuilder() {
        return new Builder().setCategory(TDESkillCategories.SOULFIRE).setResource(Resource.NONE);
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getSoulFireAnimation() {
        return SoulfireSkillAnimations.SOULFIRE_1;
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getExecuteAnimation() {
        return SoulfireSkillAnimations.SOULFIRE_1_EXECUTE;
    }

    public int getSoulMax(){
        return 4;
    }

    /**
     * Reads from the executor's SOULFIRE slot rather than from the calling container, so it relies
     * on this skill sitting in that slot. It calls get() on SOULFIRE_COOLDOWN, so the data key
     * must already be registered.
     */
    public int getCoolDown(PlayerPatch<?> executer){
        return executer.getSkill(TDESkillSlots.SOULFIRE).getDataManager().getDataValue(TDEDatakeys.SOULFIRE_COOLDOWN.get());
    }

    /**
     * Writes with setDataSync, passing the player for whichever side this runs on. If the original
     * entity is neither a LocalPlayer nor a ServerPlayer, nothing is written.
     */
    public void setCoolDown(PlayerPatch<?> executer, int in){
        if (executer.getOriginal() instanceof LocalPlayer player){
            executer.getSkill(TDESkillSlots.SOULFIRE).getDataManager().setDataSync(TDEDatakeys.SOULFIRE_COOLDOWN.get(), in, player);
        }else if (executer.getOriginal() instanceof ServerPlayer splayer){
            executer.getSkill(TDESkillSlots.SOULFIRE).getDataManager().setDataSync(TDEDatakeys.SOULFIRE_COOLDOWN.get(), in, splayer);
        }
    }

    @Override
    public boolean canExecute(SkillContainer container) {
        PlayerPatch<?> playerpatch = container.getExecutor();
        // True when m_20096_ or m_7500_ holds for the player entity, or when its entity state is
        // not inaction.
        return playerpatch.getOriginal().m_20096_() || playerpatch.getOriginal().m_7500_() || !container.getExecutor().getEntityState().inaction();
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {//当按下时
        super.executeOnServer(container, args);
        // A cooldown above zero, or an ability of zero or less, returns before any animation
        // plays. SOULFIRE_1's events later change both values.
        if (getCoolDown(container.getExecutor()) > 0 || TDEAbilityUtils.getAbility(AbilityType.SOULFIRE, container.getExecutor().getOriginal()) <= 0){
            return;
        }else {
            ServerPlayerPatch playerpatch = container.getServerExecutor();
            playerpatch.playAnimationSynchronized(getSoulFireAnimation(), 0.05F);
        }
    }

    @Override
    public void updateContainer(SkillContainer container) {//每时都更新
        super.updateContainer(container);
        // Stops at zero rather than going negative. A cooldown of 20 reaches 0 after 20 updates,
        // and only then does executeOnServer let the skill play again.
        if (getCoolDown(container.getExecutor()) > 0){
            setCoolDown(container.getExecutor(), getCoolDown(container.getExecutor()) - 1);
        }
    }

    /**
     * Each setter is overridden only to return Builder, so chains such as
     * createSoulfireBuilder().setCategory(...).setResource(...) stay typed as this builder.
     */
    public static class Builder extends SkillBuilder<SoulfireSkill> {
        @Override
        public Builder setCategory(SkillCategory category) {
            this.category = category;
            return this;
        }

        @Override
        public Builder setActivateType(Skill.ActivateType activateType) {
            this.activateType = activateType;
            return this;
        }

        @Override
        public Builder setResource(Resource resource) {
            this.resource = resource;
            return this;
        }

        @Override
        public Builder setCreativeTab(CreativeModeTab tab) {
            this.tab = tab;
            return this;
        }
    }
}
