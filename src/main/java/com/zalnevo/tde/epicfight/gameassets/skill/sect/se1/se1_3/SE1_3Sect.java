/*
 * Defines this sect stance for the framework by returning accessors from SE1_3Animations for the
 * combo, guard, charge and movement, and by fixing its stat requirements, weight cap and allowed
 * weapons. Every animation getter reads the static accessor fields, so
 * SE1_3Animations.buildAnimations must have run first; otherwise List.of in getBuiltInAttacks
 * throws on the null elements. Collections are created fresh on each call: the List and Set
 * results are immutable, while the HashMaps are not.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_3;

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

public class SE1_3Sect extends SE1Sect {

    public SE1_3Sect(SkillBuilder<? extends BasicSect> builder) {
        super(builder);
    }

    @Override
    public String getId(){
        return "3";
    }

    @Override
    protected List<AnimationManager.AnimationAccessor<? extends StaticAnimation>> getBuiltInAttacks() {
        // The list holds only the four combo steps, ATK_1 to ATK_4 in order; RUN_ATK and the
        // charged attacks come from their own getters.
        return List.of(SE1_3Animations.ATK_1, SE1_3Animations.ATK_2, SE1_3Animations.ATK_3, SE1_3Animations.ATK_4);
    }

    @Override
    public GuardType getGuardType() {
        return GuardType.OFF;
    }

    @Override
    protected Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> createLivingAnimations() {
        // Idle, walk, sneak, kneel and run are mapped; HOLD, BLOCK and CHARGE are not, and the
        // guard and charge poses are supplied by dedicated getters instead.
        Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> map = new HashMap<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>>();
        map.put(LivingMotions.IDLE, SE1_3Animations.IDLE);
        map.put(TDELivingMotions.TDE_WALK, SE1_3Animations.WALK);
        map.put(TDELivingMotions.TDE_SNEAK, SE1_3Animations.SNEAK);
        map.put(TDELivingMotions.TDE_KNEEL, SE1_3Animations.KNEE);
        map.put(TDELivingMotions.TDE_RUN, SE1_3Animations.RUN);
        return map;
    }

    @Override
    public SoundEvent getPerfectBlockSound() {
        // Perfect and regular blocks play the same clash sound.
        return EpicFightSounds.CLASH.get();
    }

    @Override
    public SoundEvent getBlockSound() {
        return EpicFightSounds.CLASH.get();
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getGuardHitAnimations(int levelDifference) {
        // A difference of 0 gives BLOCK_3 and 1 gives BLOCK_2; any other value, including
        // negatives and 2 or more, falls through to BLOCK_1.
        return switch (levelDifference) {
            case 0 -> SE1_3Animations.BLOCK_3;
            case 1 -> SE1_3Animations.BLOCK_2;
            default -> SE1_3Animations.BLOCK_1;
        };
    }

    @Override
    public int getDefendLevel() {
        return 2;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getGuardBrokenAnimations(){
        return SE1_3Animations.BLOCK_BROKEN;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getPerfectGuardAnimations(){
        return SE1_3Animations.BLOCK_PERFECT;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getDashAtkAnimations(){ return SE1_3Animations.RUN_ATK;}

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getGuardAnimation() {
        return SE1_3Animations.BLOCK;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getChargingAnimation() {
        return SE1_3Animations.CHARGE;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getChargingAttackAnimation() {
        return SE1_3Animations.CHARGE_ATK;
    }

    @Override
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getFullChargingAttackAnimation() {
        return SE1_3Animations.FULL_CHARGE_ATK;
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements(){
        // Stamina needs 12 while strength, dexterity and vitality need 5 each; only these four
        // ability types appear in the map.
        Map<AbilityType, Float> requirements = new HashMap<>();
        requirements.put(AbilityType.STRENGTH, 5.0F);
        requirements.put(AbilityType.DEXTERITY, 5.0F);
        requirements.put(AbilityType.STAMINA, 12.0F);
        requirements.put(AbilityType.VITALITY, 5.0F);
        return requirements;
    }

    @Override
    public float getMaxWeight(){
        return 25f;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed(){
        // Only spears are accepted in the main hand and only shields in the off hand, the hand
        // that CHARGE_ATK swings with.
        return Set.of(TDEWeaponType.SPEAR);
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed(){
        return Set.of(TDEWeaponType.SHIELD);
    }
}
