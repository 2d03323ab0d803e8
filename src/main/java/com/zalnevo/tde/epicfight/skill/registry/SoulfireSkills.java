/*
 * Builds two skills, one from ExecuteSkill and one from SoulfireSkill, each with its own builder,
 * and stores them in static fields; EXECUTE is built before SOULFIRE, and both stay null until
 * buildSoulfireSkills runs.
 */
package com.zalnevo.tde.epicfight.skill.registry;

import com.zalnevo.tde.epicfight.gameassets.skill.ExecuteSkill;
import com.zalnevo.tde.epicfight.gameassets.skill.soulfire.SoulfireSkill;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

public class SoulfireSkills {
    public static Skill SOULFIRE;
    public static Skill EXECUTE;

    public static void buildSoulfireSkills(SkillBuildEvent.ModRegistryWorker registryWorker) {
        EXECUTE = registryWorker.build("execute",
                ExecuteSkill::new, ExecuteSkill.createExecuteBuilder());
        SOULFIRE = registryWorker.build("soulfire",
                SoulfireSkill::new, SoulfireSkill.createSoulfireBuilder());
    }
}
