/*
 * Runs the harmful soul fire effect once per tick. Outside the client branch it drains energy from
 * an SREntity. In the client branch it spawns a Photon effect: on the local player it is attached
 * to the "Chest" joint and also drains the player patch's energy, and on an enemy it is placed at
 * that enemy's lock position. The energy cost grows with the effect instance's m_19564_() value.
 */
package com.zalnevo.tde.effect;

import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.enemy.e1.SREntity;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.photon.JointEffect;
import com.zalnevo.tde.photon.PosEffect;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class SoulFireInflictionEffect extends TDEMobEffect {
    public SoulFireInflictionEffect() {
        super(MobEffectCategory.HARMFUL, 6950317);
    }

    @Override
    public void tick(LivingEntity pLivingEntity) {
        // Looks up this effect's own instance on the entity again to read its m_19564_() value; if
        // there is none, the tick does nothing.
        MobEffectInstance instance = pLivingEntity.m_21124_(TDEMobEffects.SOUL_FIRE_INFLICTION.get());
        if (instance != null) {
            if (!pLivingEntity.m_9236_().f_46443_) {
                if (pLivingEntity instanceof SREntity srEntity) {
                    // The cost is 0.5 × (m_19564_() + 1) per tick: a value of 0 drains 0.5 and a
                    // value of 2 drains 1.5.
                    srEntity.costEnergy(0.5F * (instance.m_19564_() + 1));
                }
            } else {
                // The FX definition is looked up by its Photon id on every client tick, and both
                // branches below reuse it.
                FX fx = FXHelper.getFX(new ResourceLocation("photon:effect/soulfireinfliction"));

                if (pLivingEntity instanceof LocalPlayer localPlayer) {
                    TDELocalPlayerPatch localPlayerPatch = EpicFightCapabilities.getEntityPatch(localPlayer, TDELocalPlayerPatch.class);
                    // The effect follows the armature's "Chest" joint with a zero offset, so it
                    // stays centred on the joint as the player animates.
                    JointEffect effect = new JointEffect(fx, localPlayer.m_9236_(), localPlayer, localPlayerPatch.getArmature().searchJointByName("Chest"), new Vec3f(0, 0, 0),4, false, true);
                    effect.start();
                    // The local player's energy is drained through the Epic Fight patch, using the
                    // same formula as the SREntity branch.
                    localPlayerPatch.costEnergy(0.5F * (instance.m_19564_() + 1));
                } else if (pLivingEntity instanceof EnemyEntity enemyEntity){
                    // Enemies without a lock position get no visual, because PosEffect needs a
                    // fixed point to spawn at.
                    if (enemyEntity.getLockPos() != null) {
                        new PosEffect(fx, enemyEntity.m_9236_(), enemyEntity, enemyEntity.getLockPos(), 5, false).start();
                    }
                }
            }
        }
    }
}
