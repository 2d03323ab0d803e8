/*
 * Defines sect "2" of the se1 group by answering SE1Sect's queries with the accessors that
 * SE1_2Animations registered, together with its block sounds, stat requirements, weight limit and
 * allowed weapons. The animation accessors are read when each method is called, so
 * SE1_2Animations.buildAnimations must already have run. If it has not, List.of in
 * getBuiltInAttacks throws on the null entries, and the other getters return null.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.se1.se1_2;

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

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.skill.SkillBuilder;

public class SE1_2Sect extends SE1Sect {
    public SE1_2Sect(SkillBuilder<? extends BasicSect> builder) {
        super(builder);
    }

    @Override
    public String getId() {
        return "2";
    }

    @Override
    protected List<AnimationAccessor<? extends StaticAnimation>> getBuiltInAttacks() {
        // The list order is the combo order, ATK_1 through ATK_4.
        return List.of(SE1_2Animations.ATK_1, SE1_2Animations.ATK_2, SE1_2Animations.ATK_3, SE1_2Animations.ATK_4);
    }

    @Override
    protected Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> createLivingAnimations() {
        // A new map is built on every call. Block and charge loops are absent here because
        // getGuardAnimation and getChargingAnimation return them directly.
        Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> map = new HashMap<>();
        map.put(LivingMotions.IDLE, SE1_2Animations.IDLE);
        map.put(TDELivingMotions.TDE_WALK, SE1_2Animations.WALK);
        map.put(TDELivingMotions.TDE_SNEAK, SE1_2Animations.SNEAK);
        map.put(TDELivingMotions.TDE_KNEEL, SE1_2Animations.KNEE);
        map.put(TDELivingMotions.TDE_RUN, SE1_2Animations.RUN);
        return map;
    }

    @Override
    public SoundEvent getPerfectBlockSound() {
        // Perfect and normal blocks both play the same clash sound.
        return EpicFightSounds.CLASH.get();
    }

    @Override
    public SoundEvent getBlockSound() {
        return EpicFightSounds.CLASH.get();
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getGuardHitAnimations(int levelDifference) {
        // A difference of 0 gives the heaviest reaction, BLOCK_3, and 1 gives BLOCK_2. Any other
        // value, including 2, 5 or a negative number, falls to BLOCK_1.
        return switch (levelDifference) {
            case 0 -> SE1_2Animations.BLOCK_3;
            case 1 -> SE1_2Animations.BLOCK_2;
            default -> SE1_2Animations.BLOCK_1;
        };
    }

    @Override
    public int getDefendLevel() {
        return 3;
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getGuardBrokenAnimations() {
        return SE1_2Animations.BLOCK_BROKEN;
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getPerfectGuardAnimations() {
        return SE1_2Animations.BLOCK_PERFECT;
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getDashAtkAnimations() {
        return SE1_2Animations.RUN_ATK;
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getGuardAnimation() {
        return SE1_2Animations.BLOCK;
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getChargingAnimation() {
        return SE1_2Animations.CHARGE;
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getChargingAttackAnimation() {
        return SE1_2Animations.CHARGE_ATK;
    }

    @Override
    public AnimationAccessor<? extends StaticAnimation> getFullChargingAttackAnimation() {
        return SE1_2Animations.FULL_CHARGE_ATK;
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        // A new mutable map is returned on each call, so callers may change it without affecting
        // later calls.
        Map<AbilityType, Float> requirements = new HashMap<>();
        requirements.put(AbilityType.STRENGTH, 5f);
        requirements.put(AbilityType.DEXTERITY, 12f);
        requirements.put(AbilityType.STAMINA, 4f);
        requirements.put(AbilityType.VITALITY, 3f);
        return requirements;
    }

    @Override
    public float getMaxWeight() {
        return 15f;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed() {
        // Set.of returns an immutable set.
        return Set.of(TDEWeaponType.SWORD, TDEWeaponType.DAGGER);
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed() {
        // The off hand accepts everything the main hand does and also a hatchet.
        return Set.of(TDEWeaponType.SWORD, TDEWeaponType.DAGGER, TDEWeaponType.HATCHET);
    }
}
