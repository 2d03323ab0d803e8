/*
 * Builds the one guard skill under the name basicguard from BasicGuard and its guard builder,
 * storing it in BASICGUARD, which is null until buildGuardSkills runs.
 */
package com.zalnevo.tde.epicfight.skill.registry;

import com.zalnevo.tde.epicfight.gameassets.skill.guard.BasicGuard;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

public class GuardSkills {
    public static Skill BASICGUARD;
    public static void buildGuardSkills(SkillBuildEvent.ModRegistryWorker registryWorker) {
        BASICGUARD = registryWorker.build("basicguard",
                BasicGuard::new, BasicGuard.createBasicGuardBuilder());
    }
}
