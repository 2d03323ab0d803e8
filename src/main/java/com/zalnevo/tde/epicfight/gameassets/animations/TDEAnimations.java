/*
 * Registers the mod's animations with Epic Fight. A static handler receives the animation registry
 * event and opens one builder under the "tde" namespace. It then hands that builder, in a fixed
 * order, to each group's build method, so every group writes into the same builder. Nothing is
 * registered outside this single callback.
 */
package com.zalnevo.tde.epicfight.gameassets.animations;

import com.zalnevo.tde.entity.boss.B1.B1Animations;
import com.zalnevo.tde.entity.boss.b2.B2Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_5.E1_5Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_6.E1_6Animations;
import com.zalnevo.tde.entity.npc.n1.N1Animations;
import com.zalnevo.tde.entity.skill.other.ArrowAnimations;
import com.zalnevo.tde.entity.xuan.XAnimations;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1.CS1Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.dodge.DodgeAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSectAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1.SE1_1Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_2.SE1_2Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_3.SE1_3Animations;
import com.zalnevo.tde.epicfight.gameassets.skill.soulfire.SoulfireSkillAnimations;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.AnimationManager;

@Mod.EventBusSubscriber(modid = "tde",bus = Mod.EventBusSubscriber.Bus.MOD)
public class TDEAnimations {
    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        // The lambda runs with the builder that newBuilder supplies, and every animation built
        // inside it is registered under the "tde" namespace given here.
        event.newBuilder("tde", (builder) -> {
            // The build calls run one after another in the order written; if one of them throws,
            // the groups after it are never reached.
            XAnimations.buildAnimations(builder);
            TDELivingAnimations.buildLivingAnimations(builder);
            BasicSectAnimations.buildBasicSectAnimations(builder);
            SE1_1Animations.buildAnimations(builder);
            SE1_2Animations.buildAnimations(builder);
            SE1_3Animations.buildAnimations(builder);
            CS1Animations.buildAnimations(builder);
            SoulfireSkillAnimations.buildSoulfireSkillAnimations(builder);
            DodgeAnimations.buildDodgeAnimations(builder);
            ArrowAnimations.buildAnimations(builder);
            B1Animations.buildB1Animations(builder);
            B2Animations.buildAnimations(builder);
            N1Animations.buildN1Animations(builder);
            // The six E1 groups share the same buildAnimations signature and are built last, after
            // the boss and NPC groups.
            E1_1Animations.buildAnimations(builder);
            E1_2Animations.buildAnimations(builder);
            E1_3Animations.buildAnimations(builder);
            E1_4Animations.buildAnimations(builder);
            E1_5Animations.buildAnimations(builder);
            E1_6Animations.buildAnimations(builder);
        });
    }

}
