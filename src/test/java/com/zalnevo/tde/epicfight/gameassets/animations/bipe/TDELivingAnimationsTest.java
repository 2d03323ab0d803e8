package com.zalnevo.tde.epicfight.gameassets.animations.bipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;
import com.zalnevo.tde.entity.vfx.soulfire.SoulFireEntity;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

class TDELivingAnimationsTest {
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    @Test
    void destroyBreaksTheStoneWithinFiveBlocks() {
        patch.playAnimationSynchronized(TDELivingAnimations.TDE_DESTROY, 0.0F);
        world.tick(30);
        assertTrue(world.level.m_8055_(new BlockPos(5, 63, 0)).m_60795_());
        assertTrue(world.level.m_8055_(new BlockPos(6, 63, 0)).m_60713_(Blocks.f_50330_));
    }

    @Test
    void reaveReleasesSoulOrbsThenTakesTheBossSkillAndSoulFire() {
        BossSoulFireEntity boss = new BossSoulFireEntity(TDEEntities.BOSS_SOUL_FIRE.get(), world.level, 500F, "tde:cs1_8");
        boss.m_6034_(3, 64, 3);
        world.level.m_7967_(boss);
        patch.playAnimationSynchronized(TDELivingAnimations.TDE_REAVE, 0.0F);
        world.tick(30);
        assertFalse(world.level.m_45976_(SoulFireEntity.class, player.m_20191_().m_82400_(20)).isEmpty());
        float soul = TDEAbilityUtils.getAbility(AbilityType.SOUL, player);
        world.tick(40);
        assertTrue(patch.getSkillCapability().isLearned(SkillManager.getSkill("tde:cs1_8")));
        assertTrue(TDEAbilityUtils.getAbility(AbilityType.SOUL, player) >= soul + 500F);
        world.tick(3);
        assertTrue(boss.m_213877_());
    }

    @Test
    void walkingBackwardPlaysTheClipInReverseAtTheWalkSpeed() {
        player.f_267362_.m_267566_(1.0F, 1.0F);
        assertTrue(TDELivingAnimations.TDE_WALK_BACKWARD.get().getPlaySpeed(patch, TDELivingAnimations.TDE_WALK_BACKWARD.get()) < 0);
        player.f_267362_.m_267566_(0.0F, 1.0F);
        assertEquals(0.0F, TDELivingAnimations.TDE_WALK.get().getPlaySpeed(patch, TDELivingAnimations.TDE_WALK.get()), 1.0E-6F);
    }
}
