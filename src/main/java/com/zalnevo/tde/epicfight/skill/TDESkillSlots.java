/*
 * Declares one Epic Fight skill slot per category, plus five slots that share the CYCLE category.
 * Those five are told apart by a cycle number from 1 to 5.
 */
package com.zalnevo.tde.epicfight.skill;

import yesman.epicfight.skill.SkillCategory;
import yesman.epicfight.skill.SkillSlot;

public enum TDESkillSlots implements SkillSlot {
    SOULFIRE(TDESkillCategories.SOULFIRE),
    CHARGED_ATTACK(TDESkillCategories.CHARGED_ATTACK),
    TDEGUARD(TDESkillCategories.TDEGUARD),
    SECT(TDESkillCategories.SECT),
    EXECUTE(TDESkillCategories.EXECUTE),

    CYCLE_1(TDESkillCategories.CYCLE,1),
    CYCLE_2(TDESkillCategories.CYCLE,2),
    CYCLE_3(TDESkillCategories.CYCLE,3),
    CYCLE_4(TDESkillCategories.CYCLE,4),
    CYCLE_5(TDESkillCategories.CYCLE,5);

    final SkillCategory category;
    final int id;
    /**
     * Set to 0 by the one-argument constructor, so only the CYCLE_n slots carry a nonzero cycle.
     */
    final int cycle;

    TDESkillSlots(SkillCategory category) {
        this.category = category;
        // Both constructors take the slot's universal ordinal from ENUM_MANAGER in the same way.
        this.id = ENUM_MANAGER.assign(this);
        this.cycle = 0;
    }
    TDESkillSlots(SkillCategory category, int cycle) {
        this.category = category;
        this.id = ENUM_MANAGER.assign(this);
        this.cycle = cycle;
    }

    @Override
    public SkillCategory category() {
        return this.category;
    }

    @Override
    public int universalOrdinal() {
        return this.id;
    }

    public int getCycle() {
        return cycle;
    }
}
