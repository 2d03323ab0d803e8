/*
 * Base for the cs1 cycle skills, keeping the builder constructor and overriding only getGroup to
 * return "se1".
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;

public class CS1Skill extends CycleSkill {
    public CS1Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getGroup() {
        return "se1";
    }
}
