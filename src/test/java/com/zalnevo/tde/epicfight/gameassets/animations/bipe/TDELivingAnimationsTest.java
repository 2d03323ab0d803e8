/*
 * Drives TDELivingAnimations on a server player and on a bare client level. Destroy and reave are
 * played with playAnimationSynchronized and judged after fixed tick counts by the blocks, entities
 * and SOUL ability they leave behind. A second reave case runs another player's animator on a
 * ClientLevel: the local player must gain no skill, while the client still starts the boom effect.
 * The walk clips are checked only through the play speed they report for the current movement.
 */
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

import com.lowdragmc.photon.client.fx.FXEffect;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

class TDELivingAnimationsTest {
    /**
     * JUnit makes a new instance for each test method, so these fields give each test its own
     * world, player and patch.
     */
    final TestWorld world = new TestWorld();
    final ServerPlayer player = world.player(0.5, 0.5);
    final TDEServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);

    @Test
    void destroyBreaksTheStoneWithinFiveBlocks() {
        patch.playAnimationSynchronized(TDELivingAnimations.TDE_DESTROY, 0.0F);
        world.tick(30);
        // The block at x = 5 must be broken and the one at x = 6 left in place, which marks five
        // as the reach.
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
        // After 30 ticks at least one soul orb must be found in the area searched around the
        // player.
        assertFalse(world.level.m_45976_(SoulFireEntity.class, player.m_20191_().m_82400_(20)).isEmpty());
        // Soul is sampled only now, so the check below counts what arrives during the next 40
        // ticks.
        float soul = TDEAbilityUtils.getAbility(AbilityType.SOUL, player);
        world.tick(40);
        assertTrue(patch.getSkillCapability().isLearned(SkillManager.getSkill("tde:cs1_8")));
        // This is a lower bound, so soul gained from anything besides the boss in these 40 ticks
        // does not break it.
        assertTrue(TDEAbilityUtils.getAbility(AbilityType.SOUL, player) >= soul + 500F);
        world.tick(3);
        assertTrue(boss.m_213877_());
        assertTrue(FXEffect.STARTED.stream().noneMatch(fx -> fx.level == world.level), "the boom is the client's");
    }

    @Test
    void anotherPlayersReaveOnThisClientGivesTheLocalPlayerNothing() {
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        // Four blocks along x at y = 63 lie under both client players, who stand at x = 0 and x =
        // 2 at y = 64.
        for (int x = 0; x < 4; x++) client.m_7731_(new BlockPos(x, 63, 0), Blocks.f_50330_.m_49966_(), 3);
        LocalPlayer local = new LocalPlayer(client, new BlockPos(0, 64, 0), 0, "steve");
        AbstractClientPlayer other = new AbstractClientPlayer(client, new BlockPos(2, 64, 0), 0, "alex") {};
        BossSoulFireEntity boss = new BossSoulFireEntity(TDEEntities.BOSS_SOUL_FIRE.get(), client, 500F, "tde:cs1_8");
        boss.m_6034_(3, 64, 3);
        client.m_7967_(local);
        client.m_7967_(other);
        client.m_7967_(boss);
        EpicFightCapabilities.getEntityPatch(other, PlayerPatch.class).getAnimator().playAnimation(TDELivingAnimations.TDE_REAVE, 0.0F);
        // The client level has its own tick, called here 100 times by hand.
        for (int i = 0; i < 100; i++) client.tick();
        assertFalse(EpicFightCapabilities.getEntityPatch(local, PlayerPatch.class).getSkillCapability().isLearned(SkillManager.getSkill("tde:cs1_8")));
        // Even with no skill learned here, the reave must still start its soulfire_3_boom effect
        // on this client level.
        assertTrue(FXEffect.STARTED.stream().anyMatch(fx -> fx.level == client && fx.fx.getFxLocation().toString().equals("photon:soulfire/soulfire_3_boom")));
    }

    @Test
    void walkingBackwardPlaysTheClipInReverseAtTheWalkSpeed() {
        player.f_267362_.m_267566_(1.0F, 1.0F);
        // A backward walk reports a negative play speed, which runs the clip in reverse.
        assertTrue(TDELivingAnimations.TDE_WALK_BACKWARD.get().getPlaySpeed(patch, TDELivingAnimations.TDE_WALK_BACKWARD.get()) < 0);
        player.f_267362_.m_267566_(0.0F, 1.0F);
        // With the first argument at zero, the forward walk's play speed must be 0 within 1e-6.
        assertEquals(0.0F, TDELivingAnimations.TDE_WALK.get().getPlaySpeed(patch, TDELivingAnimations.TDE_WALK.get()), 1.0E-6F);
    }
}
