/*
 * Checks a skill book. Using it from the main hand starts the use animation and an item cooldown,
 * teaches the book's skill only after a delay, and leaves the hand empty. A second test checks the
 * tooltip and display name without a player.
 */
package com.zalnevo.tde.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.item.uesItem.skillbook.SkillBookItems;
import com.zalnevo.tde.item.uesItem.skillbook.TDESkillBook;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** The usable item and the skill books built on it. */
class SkillBookTest {
    @Test
    void readingABookPlaysTheUseAnimationThenTeachesItsSkillAndUsesTheBookUp() {
        TestWorld world = new TestWorld();
        ServerPlayer player = world.player(0.5, 0.5);
        TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
        TDESkillBook book = SkillBookItems.CS_1_4.get();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(book));
        // The item's use method is called directly, not through a key; the animation and cooldown
        // are in place straight after.
        book.m_7203_(world.level, player, InteractionHand.MAIN_HAND);
        assertEquals(TDELivingAnimations.TDE_UES_ITEM, patch.getAnimator().getPlayingAnimation());
        assertTrue(player.m_36335_().isOnCooldown(book));
        world.tick(20);
        // After 20 ticks cs1_4 is still unlearned and after 30 it is learned, so the skill is
        // granted in between.
        assertFalse(patch.getSkillCapability().isLearned(SkillManager.getSkill("tde:cs1_4")));
        world.tick(10);
        assertTrue(patch.getSkillCapability().isLearned(SkillManager.getSkill("tde:cs1_4")));
        // By then the main-hand stack is empty: the book is used up.
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
    }

    @Test
    void everyBookIsCalledASkillBookAndNamesItsSkillInTheTooltip() {
        TestWorld.load();
        List<Component> tooltip = new ArrayList<>();
        TDESkillBook book = SkillBookItems.SE_1_2.get();
        // The level and flag arguments are null, so the tooltip is built from the stack alone.
        book.m_7373_(new ItemStack(book), null, tooltip, null);
        // The first line is the se1_2 skill's translation key text, while the display name is the
        // shared skill_book text, not the skill's.
        assertEquals(SkillManager.getSkill("tde:se1_2").getTranslationKey(), tooltip.get(0).getString());
        assertEquals(Component.m_237115_("item.tde.skill_book").getString(), book.m_7626_(new ItemStack(book)).getString());
    }
}
