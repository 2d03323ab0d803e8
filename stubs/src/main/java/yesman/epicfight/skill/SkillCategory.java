// Stand-in for Epic Fight's SkillCategory: the kind of a skill, an extendable enum with flags.
package yesman.epicfight.skill;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface SkillCategory {
    ExtendableEnumManager<SkillCategory> ENUM_MANAGER = new ExtendableEnumManager<>("skill_category");

    boolean shouldSave();

    boolean shouldSynchronize();

    boolean learnable();

    int universalOrdinal();
}
