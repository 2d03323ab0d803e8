/*
 * Base item that, when f_46443_ is false, plays TDE_UES_ITEM on the player's TDEServerPlayerPatch,
 * then on both sides puts the used item under m_36335_ with 20 and returns the superclass result;
 * subclasses such as TDESkillBook override the empty uesEvent hook.
 */
package com.zalnevo.tde.item.uesItem;

import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class UesItem extends Item {
    public UesItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Does nothing here; TDESkillBook overrides it to grant a skill.
     */
    public void uesEvent(Level level, Player player, InteractionHand hand) {
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, @NotNull Player player, @NotNull InteractionHand pUsedHand) {
        if (!pLevel.f_46443_) {
            TDEServerPlayerPatch tdeServerPlayerPatch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
            tdeServerPlayerPatch.playAnimationSynchronized(TDELivingAnimations.TDE_UES_ITEM, 0F);
        }
        ItemStack stack = player.m_21120_(pUsedHand);
        // Sits outside the f_46443_ check, so it runs on both sides, keyed by the item of the
        // stack in the used hand.
        player.m_36335_().m_41524_(stack.m_41720_(), 20);
        return super.m_7203_(pLevel, player, pUsedHand);
    }
}
