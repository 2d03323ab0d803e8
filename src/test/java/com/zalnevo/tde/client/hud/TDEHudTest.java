/*
 * Drives the HUD through the Forge event bus the way the client would. A local player is installed
 * on the shared Minecraft instance. Client tick events then advance the HUD's timers, and a render
 * event posted with a fresh GuiGraphics records each draw call. The tests read back chosen
 * arguments of the draws made with a given texture. The installed player is cleared after each
 * test so that state on the shared instance does not carry into the next test.
 */
package com.zalnevo.tde.client.hud;

import static org.junit.jupiter.api.Assertions.*;

import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.skill.Skill;

/** J15 HUD. */
class TDEHudTest {
    /**
     * The instance comes from a static call, so every test in this class writes to the same
     * object; anything set on it stays until it is reset.
     */
    private final Minecraft mc = Minecraft.m_91087_();
    private LocalPlayer player;

    /**
     * Runs after every test and resets the player field that localPlayer set, so a test that skips
     * localPlayer never sees a player left over from an earlier one.
     */
    @AfterEach
    void clearClient() {
        mc.f_91074_ = null;
    }

    /**
     * Loads the test world before building the client level, then stores the new player on the
     * shared instance; this must happen before any tick or render is posted.
     */
    private void localPlayer() {
        TestWorld.load();
        player = new LocalPlayer(new ClientLevel(Level.OVERWORLD), new BlockPos(0, 64, 0), 0, "steve");
        mc.f_91074_ = player;
    }

    /**
     * Posts n END-phase client tick events, so n equals the number of HUD ticks that pass.
     */
    private static void clientTicks(int n) {
        for (int i = 0; i < n; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Each call records into a new GuiGraphics, so the result holds only that one frame's draws; 0
     * is passed as the partial tick.
     */
    private GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, 0));
        return graphics;
    }

    /** Argument n (3 u, 5 width) of each draw of the texture. */
    private static List<Object> args(GuiGraphics graphics, ResourceLocation texture, int n) {
        // Keeps only calls whose first argument equals the texture, in draw order, so a list with
        // several values means the texture was drawn several times in that frame.
        return graphics.calls.stream().filter(c -> c.args().get(0).equals(texture)).map(c -> c.args().get(n)).toList();
    }

    private static List<Object> widths(GuiGraphics graphics, ResourceLocation texture) {
        return args(graphics, texture, 5);
    }

    @Test
    void theHudDrawsTheBarsTheSoulFireTheSoulsAndALearnedSkill() {
        localPlayer();
        TDEAbilityUtils.setAbility(AbilityType.SOULFIRE, player, 3);
        TDEAbilityUtils.setAbility(AbilityType.SOUL, player, 25);
        TDEAbilityUtils.setAbility(AbilityType.STAMINA, player, 10);
        clientTicks(300);

        GuiGraphics graphics = render();
        assertEquals(List.of(250), widths(graphics, TDEHudID.BAR_HEALTH));
        // BAR_SHORT is drawn more than once per frame, so only its first draw is compared.
        assertEquals(List.of(128 + 2 * 7), widths(graphics, TDEHudID.BAR_SHORT).subList(0, 1), "energy max 130 widens its bar");
        // Three NUMBER draws are expected, in this order, with these u arguments.
        assertEquals(List.of(24F, 16F, 40F), args(graphics, TDEHudID.NUMBER, 3));

        Skill skill = SkillManager.getSkill("tde:basicsect");
        TDEHud.instance.showLearnSkill(skill);
        clientTicks(59);
        // After showLearnSkill and 59 ticks, the skill texture is still drawn 32 wide.
        assertEquals(List.of(32), widths(render(), skill.getSkillTexture()), "a learned skill shows 60 ticks");
        clientTicks(1);
        // One more tick, 60 in all, removes it, so the display lasts exactly 60 ticks.
        assertTrue(widths(render(), skill.getSkillTexture()).isEmpty());
    }

    @Test
    void aLossTrailsBehindOnePointOfHealthATick() {
        localPlayer();
        clientTicks(40);
        player.m_21153_(10);
        clientTicks(1);
        // The trailing bar BAR_HEALTH_B is measured one tick after the call with 10 and again ten
        // ticks after it; it shrinks from 238 to 126 as it follows the loss.
        assertEquals(List.of(238), widths(render(), TDEHudID.BAR_HEALTH_B));
        clientTicks(9);
        assertEquals(List.of(126), widths(render(), TDEHudID.BAR_HEALTH_B));
    }
}
