/*
 * Builds all of the mod's skills when Epic Fight fires SkillBuildEvent on the mod event bus. It
 * creates one registry worker for the "tde" namespace and hands it to each skill group's build
 * method in turn.
 */
package com.zalnevo.tde.epicfight.skill;

import com.zalnevo.tde.epicfight.skill.registry.ChargedBasicAttacks;
import com.zalnevo.tde.epicfight.skill.registry.CycleSkills;
import com.zalnevo.tde.epicfight.skill.registry.DodgeSkills;
import com.zalnevo.tde.epicfight.skill.registry.GuardSkills;
import com.zalnevo.tde.epicfight.skill.registry.SectSkills;
import com.zalnevo.tde.epicfight.skill.registry.SoulfireSkills;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;

@Mod.EventBusSubscriber(modid = "tde", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TDESkills {
    @SubscribeEvent
    public static void buildSkills(SkillBuildEvent event) {
        // One worker is shared across every group, so every skill built below is registered under
        // "tde".
        SkillBuildEvent.ModRegistryWorker registry = event.createRegistryWorker("tde");

        SoulfireSkills.buildSoulfireSkills(registry);
        ChargedBasicAttacks.buildChargedBasicAttacks(registry);
        SectSkills.buildSectSkills(registry);
        GuardSkills.buildGuardSkills(registry);
        DodgeSkills.buildDodgeSkills(registry);
        CycleSkills.buildCycleSkills(registry);
    }
}
