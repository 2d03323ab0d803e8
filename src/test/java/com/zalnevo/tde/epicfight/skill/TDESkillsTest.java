/*
 * Loads the test world and checks what the skill and animation builds produced. The first test
 * maps every tde-namespace skill's path to its category and checks the count, each named skill's
 * category and basic_charge's activate type. The second walks the public static animation
 * accessors of the listed holder classes by reflection and checks each is set and built.
 */
package com.zalnevo.tde.epicfight.skill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.skill.other.ArrowAnimations;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.dodge.DodgeAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSectAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1.SE1_1Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_2.SE1_2Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_3.SE1_3Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.soulfire.SoulfireSkillAnimations;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillCategory;

class TDESkillsTest {
    @Test
    void theSkillBuildRegistersAllTwentyTwoSkillsInTheirCategories() {
        // Loading first fills SkillManager with the tde skills read below.
        TestWorld.load();
        Map<String, SkillCategory> tde = new TreeMap<>();
        for (Skill skill : SkillManager.getSkills()) {
            // Only the path is kept as key, so skills from other namespaces are skipped.
            if (skill.getRegistryName().getNamespace().equals("tde")) tde.put(skill.getRegistryName().getPath(), skill.getCategory());
        }
        // 22 = 5 single skills (soulfire, execute, basic_charge, basicguard, basicdodge) + 4 sects
        // + 8 cs1 cycles + 5 empty cycles, matching the checks below, so an extra or missing skill
        // fails here.
        assertEquals(22, tde.size());
        assertEquals(TDESkillCategories.SOULFIRE, tde.get("soulfire"));
        assertEquals(TDESkillCategories.EXECUTE, tde.get("execute"));
        assertEquals(TDESkillCategories.CHARGED_ATTACK, tde.get("basic_charge"));
        assertEquals(TDESkillCategories.TDEGUARD, tde.get("basicguard"));
        assertEquals(SkillCategories.DODGE, tde.get("basicdodge"));
        for (String sect : new String[] {"basicsect", "se1_1", "se1_2", "se1_3"}) assertEquals(TDESkillCategories.SECT, tde.get(sect));
        for (int i = 1; i <= 8; i++) assertEquals(TDESkillCategories.CYCLE, tde.get("cs1_" + i));
        for (int i = 1; i <= 5; i++) assertEquals(TDESkillCategories.CYCLE, tde.get("empty" + i));
        // Besides its category, basic_charge must be a CHARGING skill.
        assertEquals(Skill.ActivateType.CHARGING, SkillManager.getSkill("tde:basic_charge").getActivateType());
    }

    @Test
    void theAnimationBuildFillsEveryAccessorOfTheSkillAndPlayerAnimations() throws Exception {
        TestWorld.load();
        for (Class<?> owner : new Class<?>[] {TDELivingAnimations.class, BasicSectAnimations.class, SE1_1Animations.class, SE1_2Animations.class,
                SE1_3Animations.class, CS1Animations.class, SoulfireSkillAnimations.class, DodgeAnimations.class, ArrowAnimations.class}) {
            // getFields returns only public fields, inherited ones included, so non-public
            // accessors are not checked.
            for (Field field : owner.getFields()) {
                // The SE1 HOLD accessors are declared but no sect plays them, so nothing builds them.
                if (Modifier.isStatic(field.getModifiers()) && AnimationAccessor.class.isAssignableFrom(field.getType()) && !field.getName().equals("HOLD")) {
                    // Static fields are read with a null instance.
                    AnimationAccessor<?> accessor = (AnimationAccessor<?>) field.get(null);
                    assertNotNull(accessor, owner.getSimpleName() + "." + field.getName());
                    // The first check catches an unset field, this one an accessor whose animation
                    // was never built; both messages name the class and field.
                    assertNotNull(accessor.get(), owner.getSimpleName() + "." + field.getName());
                }
            }
        }
    }
}
