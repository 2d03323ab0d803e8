/*
 * Builds four sect skills, a basic one and three from the se1 package, each from its own class
 * together with that class's createBuiltInBasicAttackBuilder, and keeps them in static fields that
 * remain null until buildSectSkills runs.
 */
package com.zalnevo.tde.epicfight.skill.registry;

import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1.SE1_1Sect;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_2.SE1_2Sect;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_3.SE1_3Sect;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

public class SectSkills {
    public static Skill BASICSECT;
    public static Skill SE1_1;
    public static Skill SE1_2;
    public static Skill SE1_3;

    public static void buildSectSkills(SkillBuildEvent.ModRegistryWorker registryWorker) {
        // The names basicsect, se1_1, se1_2 and se1_3 are the keys the worker builds under, and
        // each field receives the Skill returned for its own name.
        BASICSECT = registryWorker.build("basicsect",
                BasicSect::new, BasicSect.createBuiltInBasicAttackBuilder());
        SE1_1 = registryWorker.build("se1_1",
                SE1_1Sect::new, SE1_1Sect.createBuiltInBasicAttackBuilder());
        SE1_2 = registryWorker.build("se1_2",
                SE1_2Sect::new, SE1_2Sect.createBuiltInBasicAttackBuilder());
        SE1_3 = registryWorker.build("se1_3",
                SE1_3Sect::new, SE1_3Sect.createBuiltInBasicAttackBuilder());
    }
}
