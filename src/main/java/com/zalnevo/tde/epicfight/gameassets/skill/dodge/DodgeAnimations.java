/*
 * Holds the four basic dodge animations (forward, right, left, back) as static accessors.
 * buildDodgeAnimations fills them in when given an animation builder. Each one is registered under
 * its own biped path and gets the same setup: the constructor values 0.10F and 25F, a smoke-ring
 * effect at time 0, allBackTime(0,70), and a server-side period event that sends an after-image
 * particle for the first seven frames. The fields stay null until buildDodgeAnimations has run, so
 * nothing may read them before that.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.dodge;

import com.zalnevo.tde.epicfight.animations.player.TDEPlayerDodgeAnimation;
import com.zalnevo.tde.particle.TDEParticles;
import com.zalnevo.tde.util.TDEAnimationUtils;
import com.zalnevo.tde.util.TDEEventUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;

public class DodgeAnimations {
    /**
     * Assigned only inside buildDodgeAnimations. Each call replaces all four fields with the
     * accessors returned by that builder.
     */
    public static AnimationManager.AnimationAccessor<TDEPlayerDodgeAnimation> BASICDODGE_F;
    public static AnimationManager.AnimationAccessor<TDEPlayerDodgeAnimation> BASICDODGE_R;
    public static AnimationManager.AnimationAccessor<TDEPlayerDodgeAnimation> BASICDODGE_L;
    public static AnimationManager.AnimationAccessor<TDEPlayerDodgeAnimation> BASICDODGE_B;

    public DodgeAnimations(){
    }

    /**
     * Registers the four dodges in a fixed order (F, R, L, B) through nextAccessor. Each lambda
     * builds its animation from the accessor the builder passes in and from the shared biped
     * armature.
     */
    public static void buildDodgeAnimations(AnimationManager.AnimationBuilder builder){
        // Read once, then captured by all four factory lambdas, so every dodge uses the same
        // armature accessor.
        Armatures.ArmatureAccessor<HumanoidArmature> biped = Armatures.BIPED;
        BASICDODGE_F = builder.nextAccessor("biped/dodge/basicdodge/basicdodge_f",accessor -> new TDEPlayerDodgeAnimation(0.10F,25F,accessor,biped)
                .addEvents(TDEEventUtils.createSimpleFxEvent(0,"photon:smoke_ring",null,3,false),TDEEventUtils.allBackTime(0,70))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.0f,7.0f/TDEAnimationUtils.FRAMES_PER_SECOND,(entityPatch, self, params) -> {
                    Entity entity = entityPatch.getOriginal();
                    // The event is already limited to the server side. The instanceof check also
                    // skips any entity that is not a server player, which would otherwise fail the
                    // cast needed for the particle call.
                    if(entity instanceof ServerPlayer serverPlayer){
                        // Uses TDE_ENTITY_AFTER_IMAGE with 1.0 and 1, where the CS1_7 stage uses
                        // the scale variant with 1.030 and 5.
                        serverPlayer.m_284548_().m_8767_(TDEParticles.TDE_ENTITY_AFTER_IMAGE.get(),serverPlayer.m_20185_(),serverPlayer.m_20186_(),serverPlayer.m_20189_(),1,serverPlayer.m_19879_(),1.0,1,serverPlayer.m_19879_());
                        }
                   },AnimationEvent.Side.SERVER)
                        )
        );
        // Identical to the forward dodge apart from the resource path, so any change to one of the
        // four blocks has to be repeated in the other three.
        BASICDODGE_R = builder.nextAccessor("biped/dodge/basicdodge/basicdodge_r",accessor -> new TDEPlayerDodgeAnimation(0.10F,25F,accessor,biped)
                .addEvents(TDEEventUtils.createSimpleFxEvent(0,"photon:smoke_ring",null,3,false),TDEEventUtils.allBackTime(0,70))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.0f,7.0f/TDEAnimationUtils.FRAMES_PER_SECOND,(entityPatch, self, params) -> {
                    Entity entity = entityPatch.getOriginal();
                    if(entity instanceof ServerPlayer serverPlayer){
                        serverPlayer.m_284548_().m_8767_(TDEParticles.TDE_ENTITY_AFTER_IMAGE.get(),serverPlayer.m_20185_(),serverPlayer.m_20186_(),serverPlayer.m_20189_(),1,serverPlayer.m_19879_(),1.0,1,serverPlayer.m_19879_());
                    }
                },AnimationEvent.Side.SERVER)
                )
        );
        // Same setup as the forward and right dodges. Only the path differs.
        BASICDODGE_L = builder.nextAccessor("biped/dodge/basicdodge/basicdodge_l",accessor -> new TDEPlayerDodgeAnimation(0.10F,25F,accessor,biped)
                .addEvents(TDEEventUtils.createSimpleFxEvent(0,"photon:smoke_ring",null,3,false),TDEEventUtils.allBackTime(0,70))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.0f,7.0f/TDEAnimationUtils.FRAMES_PER_SECOND,(entityPatch, self, params) -> {
                    Entity entity = entityPatch.getOriginal();
                    if(entity instanceof ServerPlayer serverPlayer){
                        serverPlayer.m_284548_().m_8767_(TDEParticles.TDE_ENTITY_AFTER_IMAGE.get(),serverPlayer.m_20185_(),serverPlayer.m_20186_(),serverPlayer.m_20189_(),1,serverPlayer.m_19879_(),1.0,1,serverPlayer.m_19879_());
                    }
                },AnimationEvent.Side.SERVER)
                )
        );
        // The last of the four registrations. It follows the same pattern and differs only in the
        // path.
        BASICDODGE_B = builder.nextAccessor("biped/dodge/basicdodge/basicdodge_b",accessor -> new TDEPlayerDodgeAnimation(0.10F,25F,accessor,biped)
                .addEvents(TDEEventUtils.createSimpleFxEvent(0,"photon:smoke_ring",null,3,false),TDEEventUtils.allBackTime(0,70))
                .addEvents(AnimationEvent.InPeriodEvent.create(0.0f,7.0f/TDEAnimationUtils.FRAMES_PER_SECOND,(entityPatch, self, params) -> {
                            Entity entity = entityPatch.getOriginal();
                            if(entity instanceof ServerPlayer serverPlayer){
                                serverPlayer.m_284548_().m_8767_(TDEParticles.TDE_ENTITY_AFTER_IMAGE.get(),serverPlayer.m_20185_(),serverPlayer.m_20186_(),serverPlayer.m_20189_(),1,serverPlayer.m_19879_(),1.0,1,serverPlayer.m_19879_());
                            }
                        },AnimationEvent.Side.SERVER)
                )
        );
    }
}
