/*
 * Shared base for every sect in the se1 group: it fixes the group to "se1" and builds the icon
 * path from it and each subclass's getId().
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1;

import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;

import yesman.epicfight.skill.SkillBuilder;

public class SE1Sect extends BasicSect {
    public SE1Sect(SkillBuilder<? extends BasicSect> builder) {
        super(builder);
    }

    @Override
    public String getGroup() {
        return "se1";
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/sect/se1_" + this.getId() + ".png";
    }
}
