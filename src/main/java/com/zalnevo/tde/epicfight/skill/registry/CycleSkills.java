/*
 * Builds thirteen cycle skills through Epic Fight's skill registry worker and keeps each returned
 * Skill in a public static field for other code to use after registration. Five share the
 * EmptyCycle class and its builder and differ only by their registry names empty1 to empty5, while
 * the other eight each come from their own class in the cs1 package. Every field stays null until
 * buildCycleSkills has been called with the worker from a SkillBuildEvent, so reading one earlier
 * yields null.
 */
package com.zalnevo.tde.epicfight.skill.registry;

import com.zalnevo.tde.epicfight.gameassets.skill.cycle.EmptyCycle;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_1Skill;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_2Skill;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_3Skill;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_4Skill;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_5Skill;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_6Skill;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_7Skill;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1_8Skill;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

public class CycleSkills {
    /**
     * The five EMPTY fields hold separate Skill objects built from the same EmptyCycle type, one
     * per registry name.
     */
    public static Skill EMPTY1;
    public static Skill EMPTY2;
    public static Skill EMPTY3;
    public static Skill EMPTY4;
    public static Skill EMPTY5;
    public static Skill CS1_1;
    public static Skill CS1_2;
    public static Skill CS1_3;
    public static Skill CS1_4;
    public static Skill CS1_5;
    public static Skill CS1_6;
    public static Skill CS1_7;
    public static Skill CS1_8;

    /**
     * For each skill the worker receives a registry name, a constructor reference it uses to
     * create the Skill, and the builder from that class's createCycleBuilder; the Skill it returns
     * is what the matching field keeps, assigned in the order shown.
     */
    public static void buildCycleSkills(SkillBuildEvent.ModRegistryWorker registryWorker) {
        EMPTY1 = registryWorker.build("empty1",
                EmptyCycle::new, EmptyCycle.createCycleBuilder());
        EMPTY2 = registryWorker.build("empty2",
                EmptyCycle::new, EmptyCycle.createCycleBuilder());
        EMPTY3 = registryWorker.build("empty3",
                EmptyCycle::new, EmptyCycle.createCycleBuilder());
        EMPTY4 = registryWorker.build("empty4",
                EmptyCycle::new, EmptyCycle.createCycleBuilder());
        EMPTY5 = registryWorker.build("empty5",
                EmptyCycle::new, EmptyCycle.createCycleBuilder());

        CS1_1 = registryWorker.build("cs1_1",
                CS1_1Skill::new, CS1_1Skill.createCycleBuilder());
        CS1_2 = registryWorker.build("cs1_2",
                CS1_2Skill::new, CS1_2Skill.createCycleBuilder());
        CS1_3 = registryWorker.build("cs1_3",
                CS1_3Skill::new, CS1_3Skill.createCycleBuilder());
        CS1_4 = registryWorker.build("cs1_4",
                CS1_4Skill::new, CS1_4Skill.createCycleBuilder());
        CS1_5 = registryWorker.build("cs1_5",
                CS1_5Skill::new, CS1_5Skill.createCycleBuilder());
        CS1_6 = registryWorker.build("cs1_6",
                CS1_6Skill::new, CS1_6Skill.createCycleBuilder());
        CS1_7 = registryWorker.build("cs1_7",
                CS1_7Skill::new, CS1_7Skill.createCycleBuilder());
        CS1_8 = registryWorker.build("cs1_8",
                CS1_8Skill::new, CS1_8Skill.createCycleBuilder());
    }

}
