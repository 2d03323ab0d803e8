/*
 * Declares the mod's Epic Fight skill categories. Every constant passes true for the save, sync
 * and learnable flags. Each takes its universal ordinal from ENUM_MANAGER rather than from the
 * enum's own ordinal.
 */
package com.zalnevo.tde.epicfight.skill;

import yesman.epicfight.skill.SkillCategory;

public enum TDESkillCategories implements SkillCategory {
    SOULFIRE(true, true, true),
    CHARGED_ATTACK(true, true, true),
    TDEGUARD(true, true, true),
    SECT(true, true, true),
    CYCLE(true, true, true),
    EXECUTE(true, true, true);

    final int id;
    final boolean save;
    final boolean sync;
    final boolean modifiable;

    TDESkillCategories(boolean shouldSave, boolean shouldSync, boolean modifiable){
        this.modifiable = modifiable;
        this.save = shouldSave;
        this.sync = shouldSync;
        // The id is assigned as each constant is built and then returned by universalOrdinal.
        id = ENUM_MANAGER.assign(this);
    }

    @Override
    public  boolean shouldSave() {
        return save;
    }

    @Override
    public  boolean shouldSynchronize() {
        return sync;
    }

    /**
     * learnable reports the modifiable flag.
     */
    @Override
    public boolean learnable() {
        return modifiable;
    }

    @Override
    public int universalOrdinal() {
        return id;
    }
}
