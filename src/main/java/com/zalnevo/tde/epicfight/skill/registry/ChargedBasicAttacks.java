/*
 * Builds the single charged basic-attack skill through the registry worker and keeps it in
 * CHARGED_ATTACK, which stays null until buildChargedBasicAttacks runs; its builder is set to the
 * CHARGING activate type before building.
 */
package com.zalnevo.tde.epicfight.skill.registry;

import com.zalnevo.tde.epicfight.gameassets.skill.charge.BasicChargedAttack;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;

public class ChargedBasicAttacks {
    public static Skill CHARGED_ATTACK;
    public static void buildChargedBasicAttacks(SkillBuildEvent.ModRegistryWorker registryWorker) {
        CHARGED_ATTACK = registryWorker.build("basic_charge", BasicChargedAttack::new, BasicChargedAttack.createChargedBasicAttackBuilder()
                .setActivateType(Skill.ActivateType.CHARGING));
    }
}
