// Stand-in for Epic Fight's SkillSlot: a slot of a player's skill capability, bound to a category.
package yesman.epicfight.skill;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface SkillSlot {
    ExtendableEnumManager<SkillSlot> ENUM_MANAGER = new ExtendableEnumManager<>("skill_slot");

    SkillCategory category();

    int universalOrdinal();
}
