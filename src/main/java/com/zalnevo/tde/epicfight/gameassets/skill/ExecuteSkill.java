package com.zalnevo.tde.epicfight.gameassets.skill;

import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.epicfight.gameassets.skill.soulfire.SoulfireSkill;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillCategories;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Finisher on a knocked-down enemy. It plays the execute animation of the skill in the SOULFIRE
 * slot; that animation holds this skill's cooldown at 5 while it plays, and updateContainer counts
 * it down afterwards.
 */
public class ExecuteSkill extends Skill {
    public ExecuteSkill(SkillBuilder<? extends ExecuteSkill> builder) {
        super(builder);
    }

    public static SkillBuilder<ExecuteSkill> createExecuteBuilder() {
        return new SkillBuilder<ExecuteSkill>().setCategory(TDESkillCategories.EXECUTE).setResource(Skill.Resource.NONE);
    }

    /**
     * Like SoulfireSkill, the value lives in the EXECUTE slot's container.
     */
    public int getCoolDown(PlayerPatch<?> executer){
        return executer.getSkill(TDESkillSlots.EXECUTE).getDataManager().getDataValue(TDEDatakeys.EXECUTE_COOLDOWN.get());
    }

    /**
     * Only the server writes the cooldown; the key syncs it to the client.
     */
    public void setCoolDown(PlayerPatch<?> executer, int in){
        if (executer.getOriginal() instanceof ServerPlayer splayer){
            executer.getSkill(TDESkillSlots.EXECUTE).getDataManager().setDataSync(TDEDatakeys.EXECUTE_COOLDOWN.get(), in, splayer);
        }
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        super.executeOnServer(container, args);
        ServerPlayerPatch executor = container.getServerExecutor();
        ServerPlayer player = executor.getOriginal();
        if (getCoolDown(executor) > 0 || !(executor.getSkill(TDESkillSlots.SOULFIRE).getSkill() instanceof SoulfireSkill soulfireSkill)){
            return;
        }
        // An execute needs a knocked-down enemy within 3 blocks; otherwise the press does nothing.
        if (player.m_9236_().m_45976_(EnemyEntity.class, player.m_20191_().m_82400_(3.0D)).stream().anyMatch(EnemyEntity::isKnockdown)){
            executor.playAnimationSynchronized(soulfireSkill.getExecuteAnimation(), 0.05F);
        }
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        if (!container.getExecutor().isLogicalClient() && getCoolDown(container.getExecutor()) > 0){
            setCoolDown(container.getExecutor(), getCoolDown(container.getExecutor()) - 1);
        }
    }
}
