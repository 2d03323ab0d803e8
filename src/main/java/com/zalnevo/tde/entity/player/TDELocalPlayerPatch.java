package com.zalnevo.tde.entity.player;

import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.ClientAbilitySyncPacket;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingEvent;

import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.Skill;

/**
 * The client's own player: TDE lock-on, the back ticks of both hands and client-side energy costs.
 */
@OnlyIn(Dist.CLIENT)
public class TDELocalPlayerPatch extends LocalPlayerPatch {
    /**
     * While above 0 the weapon of that hand is drawn on the back; counted down one per tick.
     */
    public int mainBackTick;
    public int offBackTick;
    private LivingEntity lockonTarget;
    /**
     * The sect whose stances the living animations hold.
     */
    private Skill stanceSect;

    @Override
    protected void initAnimator(Animator animator) {
        super.initAnimator(animator);
        TDEServerPlayerPatch.addLivingAnimations(animator);
    }

    @Override
    public void updateMotion(boolean considerInaction) {
        super.updateMotion(considerInaction);
        this.currentLivingMotion = TDEServerPlayerPatch.tdeMotion(this);
    }

    @Override
    protected void clientTick(LivingEvent.LivingTickEvent event) {
        super.clientTick(event);
        this.stanceSect = TDEServerPlayerPatch.takeStances(this, this.stanceSect);
        if (this.mainBackTick > 0) this.mainBackTick--;
        if (this.offBackTick > 0) this.offBackTick--;
        // A dead target ends the lock-on.
        if (this.lockonTarget != null && !this.lockonTarget.m_6084_()) this.lockonTarget = null;
    }

    /**
     * The held items' living animations with the SECT slot's stances over them, as on the server.
     */
    @Override
    public void modifyLivingMotionByCurrentItem(boolean onStartTracking) {
        super.modifyLivingMotionByCurrentItem(onStartTracking);
        if (this.getSkill(TDESkillSlots.SECT).getSkill() instanceof BasicSect sect) sect.getLivingAnimations().forEach(this.animator::addLivingAnimation);
    }

    public boolean isLockon() {
        return this.lockonTarget != null;
    }

    /**
     * Locks on the entity now targeted, or releases the lock-on.
     */
    public void toggleLockon() {
        this.lockonTarget = this.lockonTarget == null ? super.getTarget() : null;
    }

    @Override
    public LivingEntity getTarget() {
        return this.lockonTarget != null ? this.lockonTarget : super.getTarget();
    }

    /**
     * Spends energy here and sends the abilities to the server, which takes the lower energy.
     */
    public void costEnergy(float amount) {
        TDEAbilityUtils.subAbility(AbilityType.ENERGY, this.original, amount * TDEServerPlayerPatch.modifier(this.original, AbilityType.ENERGY_COST_EFFICIENCY));
        this.original.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(abilities ->
                NetworkHandler.sendToServer(new ClientAbilitySyncPacket(abilities.saveToNBT(new CompoundTag()))));
    }
}
