package com.zalnevo.tde.entity.player;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.enemy.EnemyPatch;
import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
import com.zalnevo.tde.epicfight.gameassets.animations.bipe.TDELivingAnimations;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.Map;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Server side of a TDE player: energy and mana recover here and are sent to the client through
 * TDEAbilityUtils. Guard, charge and the perfect windows are read from the skill data.
 */
public class TDEServerPlayerPatch extends ServerPlayerPatch {
    /**
     * EF's motions the mod has its own for. IDLE and JUMP stay EF's, as the sects key them.
     */
    private static final Map<LivingMotion, LivingMotion> TDE_MOTIONS = Map.of(LivingMotions.RUN, TDELivingMotions.TDE_RUN,
            LivingMotions.SNEAK, TDELivingMotions.TDE_SNEAK, LivingMotions.KNEEL, TDELivingMotions.TDE_KNEEL,
            LivingMotions.FALL, TDELivingMotions.TDE_FALL, LivingMotions.CLIMB, TDELivingMotions.TDE_CLIMB,
            LivingMotions.DEATH, TDELivingMotions.TDE_DEATH);

    /**
     * Ticks left before energy recovers again; counted down one per tick.
     */
    public int stopEnergyRecoveryTime;
    /**
     * The sect whose stances the living animations hold.
     */
    private Skill stanceSect;

    @Override
    protected void serverTick(LivingEvent.LivingTickEvent event) {
        super.serverTick(event);
        this.stanceSect = takeStances(this, this.stanceSect);
        if (this.stopEnergyRecoveryTime > 0) {
            this.stopEnergyRecoveryTime--;
        } else {
            recover(AbilityType.ENERGY, AbilityType.ENERGY_RECOVERY_SPEED);
        }
        recover(AbilityType.MANA, AbilityType.MANA_RECOVERY_SPEED);
    }

    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        addLivingAnimations(animator);
    }

    @Override
    public void updateMotion(boolean considerInaction) {
        super.updateMotion(considerInaction);
        this.currentLivingMotion = tdeMotion(this);
    }

    /**
     * The player's default living animations, which the sect's stances lay over: TDE_IDLE and
     * TDE_JUMP for EF's IDLE and JUMP, and each TDE motion's animation of the same name.
     */
    static void addLivingAnimations(Animator animator) {
        animator.addLivingAnimation(LivingMotions.IDLE, TDELivingAnimations.TDE_IDLE);
        animator.addLivingAnimation(LivingMotions.JUMP, TDELivingAnimations.TDE_JUMP);
        animator.addLivingAnimation(TDELivingMotions.TDE_WALK, TDELivingAnimations.TDE_WALK);
        animator.addLivingAnimation(TDELivingMotions.TDE_WALK_BACKWARD, TDELivingAnimations.TDE_WALK_BACKWARD);
        animator.addLivingAnimation(TDELivingMotions.TDE_WALK_LEFT, TDELivingAnimations.TDE_WALK_LEFT);
        animator.addLivingAnimation(TDELivingMotions.TDE_WALK_RIGHT, TDELivingAnimations.TDE_WALK_RIGHT);
        animator.addLivingAnimation(TDELivingMotions.TDE_RUN, TDELivingAnimations.TDE_RUN);
        animator.addLivingAnimation(TDELivingMotions.TDE_SNEAK, TDELivingAnimations.TDE_SNEAK);
        animator.addLivingAnimation(TDELivingMotions.TDE_KNEEL, TDELivingAnimations.TDE_KNEEL);
        animator.addLivingAnimation(TDELivingMotions.TDE_FALL, TDELivingAnimations.TDE_FALL);
        animator.addLivingAnimation(TDELivingMotions.TDE_CLIMB, TDELivingAnimations.TDE_CLIMB);
        animator.addLivingAnimation(TDELivingMotions.TDE_DEATH, TDELivingAnimations.TDE_DEATH);
    }

    /**
     * EF's motion of the player as the mod's own where it has one. A walk is told by its motion's
     * direction to the model's facing: within 45 degrees of it forward, of its back backward, else
     * to the side; a walk with no motion left (easing out) stays forward.
     */
    static LivingMotion tdeMotion(PlayerPatch<?> patch) {
        LivingMotion motion = patch.getCurrentLivingMotion();
        if (motion != LivingMotions.WALK) return TDE_MOTIONS.getOrDefault(motion, motion);
        Vec3 move = patch.getOriginal().m_20184_();
        double side = move.f_82479_ == 0.0D && move.f_82481_ == 0.0D ? 0.0D
                : Mth.m_14175_(Math.toDegrees(Mth.m_14136_(-move.f_82479_, move.f_82481_)) - patch.getModelYRot());
        if (Math.abs(side) <= 45.0D) return TDELivingMotions.TDE_WALK;
        if (Math.abs(side) >= 135.0D) return TDELivingMotions.TDE_WALK_BACKWARD;
        return side > 0.0D ? TDELivingMotions.TDE_WALK_RIGHT : TDELivingMotions.TDE_WALK_LEFT;
    }

    /**
     * After EF re-reads the held items' living animations, the sect in the SECT slot lays its
     * stances (BasicSect.getLivingAnimations) over them, as a held weapon's living-motion modifiers.
     */
    @Override
    public void modifyLivingMotionByCurrentItem(boolean onStartTracking) {
        super.modifyLivingMotionByCurrentItem(onStartTracking);
        if (this.getSkill(TDESkillSlots.SECT).getSkill() instanceof BasicSect sect) sect.getLivingAnimations().forEach(this.animator::addLivingAnimation);
    }

    /**
     * A sect put in or taken out of the SECT slot since the last tick re-reads the living
     * animations, so its stances come in and the old ones go. Returns the sect now taken.
     */
    static Skill takeStances(PlayerPatch<?> patch, Skill taken) {
        Skill sect = patch.getSkill(TDESkillSlots.SECT).getSkill();
        if (sect != taken) patch.modifyLivingMotionByCurrentItem(false);
        return sect;
    }

    private void recover(AbilityType pool, AbilityType speed) {
        this.original.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(abilities -> {
            if (abilities.get(pool).get() < abilities.get(pool).getCurrentMax()) {
                TDEAbilityUtils.addAbility(pool, this.original, abilities.get(speed).getCurrentMax());
            }
        });
    }

    /**
     * A modifier is the cap its rule works out from the player's stats (1 without abilities).
     */
    static float modifier(Player player, AbilityType type) {
        return player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).map(abilities -> abilities.get(type).getCurrentMax()).orElse(1.0F);
    }

    public void costEnergy(float amount) {
        TDEAbilityUtils.subAbility(AbilityType.ENERGY, this.original, amount * modifier(this.original, AbilityType.ENERGY_COST_EFFICIENCY));
    }

    /**
     * The enemy loses the amount of energy, raised by the player's ENERGY_DAMAGE_BOOST.
     */
    public void energyDamageAtk(EnemyPatch target, float amount) {
        target.getOriginal().costEnergy(amount * modifier(this.original, AbilityType.ENERGY_DAMAGE_BOOST));
    }

    public boolean isGuard() {
        return getData(TDEDatakeys.IS_GUARD.get());
    }

    public boolean isCharging() {
        return getData(TDEDatakeys.IS_CHARGING.get());
    }

    public int getPerfectGuardTime() {
        return getData(TDEDatakeys.PERFECT_GUARD_TIME.get());
    }

    public int getPerfectDodgeTime() {
        return getData(TDEDatakeys.PERFECT_DODGE_TIME.get());
    }

    /**
     * The value in the container whose skill keeps the key (e.g. IS_GUARD in BasicGuard's), or the
     * key's default when no such skill is held.
     */
    private <T> T getData(SkillDataKey<T> key) {
        for (SkillContainer container : this.getSkillCapability().listSkillContainers()) {
            if (container.getDataManager().hasData(key)) {
                return container.getDataManager().getDataValue(key);
            }
        }
        return key.defaultValue();
    }
}
