package com.zalnevo.tde.epicfight.gameassets.skill.charge;

import com.zalnevo.tde.epicfight.gameassets.skill.sect.basic.BasicSect;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillCategories;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;

import net.minecraft.network.FriendlyByteBuf;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Charged attack of the sect in the SECT slot. The key's press and its release each execute the
 * skill: the press starts the sect's charging animation, the release plays its charged attack, or
 * its full charged attack once CHARGING_TIME has reached MAX_CHARGING_TICKS.
 */
public class BasicChargedAttack extends Skill {
    /**
     * Ticks of charging for a full charge. CHARGING_TIME stops here, and the charging animations
     * show their end effect on this exact value.
     */
    public static final int MAX_CHARGING_TICKS = 40;

    public BasicChargedAttack(SkillBuilder<? extends BasicChargedAttack> builder) {
        super(builder);
    }

    public static SkillBuilder<BasicChargedAttack> createChargedBasicAttackBuilder() {
        return new SkillBuilder<BasicChargedAttack>().setCategory(TDESkillCategories.CHARGED_ATTACK).setResource(Skill.Resource.NONE);
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        super.executeOnServer(container, args);
        ServerPlayerPatch executor = container.getServerExecutor();
        SkillDataManager manager = container.getDataManager();
        if (!(executor.getSkill(TDESkillSlots.SECT).getSkill() instanceof BasicSect sect)) return;
        if (manager.getDataValue(TDEDatakeys.IS_CHARGING.get())) {
            // Release. A charge cut short by another animation (a hit, for example) ends with no
            // attack.
            if (executor.getAnimator().getPlayingAnimation() == sect.getChargingAnimation()) {
                executor.playAnimationSynchronized(manager.getDataValue(TDEDatakeys.CHARGING_TIME.get()) >= MAX_CHARGING_TICKS
                        ? sect.getFullChargingAttackAnimation() : sect.getChargingAttackAnimation(), 0.0F);
            }
            setCharging(container, false);
        } else if (sect.checkAllowed(executor.getOriginal())) {
            setCharging(container, true);
            executor.playAnimationSynchronized(sect.getChargingAnimation(), 0.0F);
        }
    }

    /**
     * Server side: while the charging animation plays, CHARGING_TIME grows by one per tick up to
     * MAX_CHARGING_TICKS, and CHARGING_POWER follows it from 0 to 1.
     */
    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        SkillDataManager manager = container.getDataManager();
        if (container.getExecutor().isLogicalClient() || !manager.getDataValue(TDEDatakeys.IS_CHARGING.get())) return;
        int time = manager.getDataValue(TDEDatakeys.CHARGING_TIME.get());
        if (time < MAX_CHARGING_TICKS && container.getExecutor().getSkill(TDESkillSlots.SECT).getSkill() instanceof BasicSect sect
                && container.getExecutor().getAnimator().getPlayingAnimation() == sect.getChargingAnimation()) {
            setChargingTime(container, time + 1);
        }
    }

    private void setCharging(SkillContainer container, boolean charging) {
        container.getDataManager().setDataSync(TDEDatakeys.IS_CHARGING.get(), charging, container.getServerExecutor().getOriginal());
        setChargingTime(container, 0);
    }

    private void setChargingTime(SkillContainer container, int time) {
        SkillDataManager manager = container.getDataManager();
        manager.setDataSync(TDEDatakeys.CHARGING_TIME.get(), time, container.getServerExecutor().getOriginal());
        manager.setDataSync(TDEDatakeys.CHARGING_POWER.get(), (float) time / MAX_CHARGING_TICKS, container.getServerExecutor().getOriginal());
    }
}
