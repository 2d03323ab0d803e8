/*
 * Builds the one dodge skill under the name basicdodge from BasicDodge and its dodge builder,
 * storing it in BASICDODGE, which is null until buildDodgeSkills runs.
 */
package com.zalnevo.tde.epicfight.skill.registry;

import com.zalnevo.tde.epicfight.gameassets.skill.dodge.BasicDodge;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

public class DodgeSkills {
        public static Skill BASICDODGE;
        public static void buildDodgeSkills(SkillBuildEvent.ModRegistryWorker registryWorker) {
            BASICDODGE = registryWorker.build("basicdodge",
                    BasicDodge::new, BasicDodge.createDodgeBuilder());
        }
}
