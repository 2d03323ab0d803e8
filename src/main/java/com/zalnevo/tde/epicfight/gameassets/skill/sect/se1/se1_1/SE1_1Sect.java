/*
 * Defines the first se1 sect. It wires the static accessors filled by
 * SE1_1Animations.buildAnimations into the hooks BasicSect asks for: combo attacks, living-motion
 * clips, and the guard, charge and dash animations. It also fixes the sect's limits: ability
 * requirements, defend level, maximum weight, and a greatsword main hand with an empty off hand.
 * The animation getters hand out SE1_1Animations fields, which are null until buildAnimations
 * assigns them.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_1;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.SE1Sect;
import com.zalnevo.tde.item.weapon.TDEWeaponType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.sounds.SoundEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.skill.SkillBuilder;

public class SE1_1Sect extends SE1Sect {
    public SE1_1Sect(SkillBuilder<? extends BasicSect> builder){
        super(builder);
    }

    /**
     * Combined with SE1Sect.getIcon, the id "1" gives the icon path
     * "tde:textures/skill/sect/se1_1.png".
     */
    @Override
    public String getId() {
        return "1";
    }

    @Override
    protected List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> getBuiltInAttacks() {
        // List.of rejects null elements, so this throws if called before buildAnimations has
        // assigned ATK_1 to ATK_3.
        return List.of(
                SE1_1Animations.ATK_1,
                SE1_1Animations.ATK_2,
                SE1_1Animations.ATK_3
        );
    }

    @Override
    protected Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> createLivingAnimations() {
        // A new mutable HashMap is built on each call. IDLE is keyed by Epic Fight's
        // LivingMotions, while the other four use TDELivingMotions keys. The guard and charge
        // clips are not included, since their own getters supply them.
        Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> map = new HashMap<>();
        map.put(LivingMotions.IDLE,SE1_1Animations.IDLE);
        map.put(TDELivingMotions.TDE_WALK,SE1_1Animations.WALK);
        map.put(TDELivingMotions.TDE_SNEAK,SE1_1Animations.SNEAK);
        map.put(TDELivingMotions.TDE_KNEEL,SE1_1Animations.KNEE);
        map.put(TDELivingMotions.TDE_RUN,SE1_1Animations.RUN);

        return map;
    }

    @Override
    public SoundEvent getPerfectBlockSound() {
        // Both the perfect-block and the normal-block sound return the same CLASH event, so the
        // two are not audibly distinct.
        return EpicFightSounds.CLASH.get();
    }

    @Override
    public SoundEvent getBlockSound() {
        return EpicFightSounds.CLASH.get();
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getGuardHitAnimations(int levelDifference) {
        // A difference of 0 picks BLOCK_3 and 1 picks BLOCK_2. Every other value, such as 2 or a
        // negative number, falls to BLOCK_1.
        return switch (levelDifference) {
            case 0 -> SE1_1Animations.BLOCK_3;
            case 1 -> SE1_1Animations.BLOCK_2;
            default -> SE1_1Animations.BLOCK_1;
        };
    }

    /**
     * 道法要求
     * **/
    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        // A fresh map of four abilities is built on each call. Strength has the highest threshold,
        // at 10.
        Map<AbilityType, Float> requirements = new HashMap<>();
        requirements.put(AbilityType.STRENGTH,10f);
        requirements.put(AbilityType.DEXTERITY,4f);
        requirements.put(AbilityType.STAMINA,6f);
        requirements.put(AbilityType.VITALITY,5f);
        return requirements;
    }

    @Override
    public int getDefendLevel() {
        // The defend level is fixed at 5 for this sect.
        return 5;
    }

    @Override
    public BasicSect.GuardType getGuardType(){
        return BasicSect.GuardType.MAIN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getGuardBrokenAnimations() {
        return SE1_1Animations.BLOCK_BROKEN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getPerfectGuardAnimations() {
        return SE1_1Animations.BLOCK_PERFECT;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getDashAtkAnimations(){
        return SE1_1Animations.RUN_ATK;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getGuardAnimation() {
        return SE1_1Animations.BLOCK;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getChargingAnimation(){
        return SE1_1Animations.CHARGE;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getChargingAttackAnimation(){
        return SE1_1Animations.CHARGE_ATK;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getFullChargingAttackAnimation(){
        return SE1_1Animations.FULL_CHARGE_ATK;
    }

    @Override
    protected AnimationManager.AnimationAccessor<? extends StaticAnimation> getHoldAnimation(){
        return SE1_1Animations.HOLD;
    }

    @Override
    public float getMaxWeight() {
        // The maximum weight is fixed at 20 for this sect.
        return 20;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed(){
        // Set.of returns an immutable set. Only GREATSWORD is allowed in the main hand, and
        // getOffAllowed likewise allows only EMPTY in the off hand.
        return Set.of(
                TDEWeaponType.GREATSWORD
        );
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed(){
        return Set.of(
                TDEWeaponType.EMPTY
        );
    }
}
