/*
 * A skill book item bound to one skill id. Its tooltip adds the skill's translation key when
 * SkillManager resolves that id to a SkillInfo, and every book shows the same display name.
 * uesEvent adds the resolved skill to the player's learned skills on whichever side it runs, and
 * also shows a HUD notice on the side that uses TDELocalPlayerPatch.
 */
package com.zalnevo.tde.item.uesItem.skillbook;

import com.zalnevo.tde.client.hud.TDEHud;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.gameassets.skill.SkillInfo;
import com.zalnevo.tde.item.uesItem.UesItem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.skill.CapabilitySkill;

public class TDESkillBook extends UesItem {
    /**
     * Full skill id passed to SkillManager.getSkill, for example "tde:se1_1" from SkillBookItems.
     */
    private final String skillName;
    public TDESkillBook(Item.Properties pProperties, String skill) {
        super(pProperties);
        this.skillName = skill;
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // A skill of any type other than SkillInfo, or one that is not found, adds no tooltip
        // line.
        if (SkillManager.getSkill(skillName) instanceof SkillInfo skillInfo) {
            tooltip.add(Component.m_237115_(SkillManager.getSkill(skillName).getTranslationKey()));
        }
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Ignores the stack, so all books share this one name key.
        return Component.m_237115_("item.tde.skill_book");
    }


    @Override
    public void uesEvent(Level level, Player player, InteractionHand hand) {
        super.uesEvent(level, player, hand);
        TDEServerPlayerPatch tdeServerPlayerPatch;
        TDELocalPlayerPatch tdeLocalPlayerPatch;
        // Each side looks the skill up and adds it to its own player patch's skill capability; an
        // unknown id leaves both untouched.
        if (level.f_46443_) {
            if (SkillManager.getSkill(skillName) != null) {
                Skill skill = SkillManager.getSkill(skillName);
                tdeLocalPlayerPatch = EpicFightCapabilities.getEntityPatch(player, TDELocalPlayerPatch.class);
                CapabilitySkill skills = tdeLocalPlayerPatch.getSkillCapability();
                skills.addLearnedSkill(skill);
                // TDEHud.instance may be null, so the learn notice is shown only when a HUD
                // instance exists.
                if (TDEHud.instance != null) {
                    TDEHud.instance.showLearnSkill(skill);
                }
            }
        } else {
            if (SkillManager.getSkill(skillName) != null) {
                Skill skill = SkillManager.getSkill(skillName);
                tdeServerPlayerPatch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
                CapabilitySkill skills = tdeServerPlayerPatch.getSkillCapability();
                skills.addLearnedSkill(skill);
            }
        }
    }
}
