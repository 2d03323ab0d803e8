/*
 * Drives the campfire level-up menu on the client, from its buttons through to the server's
 * values. menu sets the server abilities, places a TEST_CAMPFIRE in both levels and sends
 * SaveAtCampfirePacket, and the client's screen opens from that. click presses every button under
 * a point, text reads labels by their key prefix, and server reads the values back. Pluses only
 * plan levels. Confirm spends souls and syncs the abilities back to the client.
 */
package com.zalnevo.tde.client.gui.campfire;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.lowdraglib.gui.factory.UIFactory;
import com.lowdragmc.lowdraglib.gui.modular.ModularUIGuiContainer;
import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.TextTexture;
import com.lowdragmc.lowdraglib.gui.util.ClickData;
import com.lowdragmc.lowdraglib.gui.widget.ButtonWidget;
import com.lowdragmc.lowdraglib.gui.widget.Widget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.block.respawncampfireblock.FireBlockRegister;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.client.gui.campfire.levelup.LevelCostCalculator;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.ClientAbilitySyncPacket;
import com.zalnevo.tde.network.client.SaveAtCampfirePacket;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** J4 campfire menu. */
class CampfireUITest {
    // Screen points of the level panel: "+", "-", confirm.
    private static int addX = 140, subX = 125, confirmX = 60, confirmY = 150;

    /**
     * Each test gets a new world. The clearClient method resets the shared Minecraft fields after
     * each test.
     */
    private final TestWorld world = new TestWorld();
    private final Minecraft mc = Minecraft.m_91087_();
    private final BlockPos pos = new BlockPos(2, 64, 0);
    private ServerPlayer player;

    @AfterEach
    void clearClient() {
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        mc.f_91080_ = null;
    }

    /** Rests at a campfire with these server values; the client's menu. */
    private WidgetGroup menu(float soul, float vitality, float strength) {
        player = world.player(0.5, 0.5);
        ClientLevel client = new ClientLevel(Level.OVERWORLD);
        for (Level level : new Level[] {world.level, client}) level.m_7731_(pos, FireBlockRegister.TEST_CAMPFIRE.get().m_49966_(), 3);
        mc.f_91073_ = client;
        mc.f_91074_ = new LocalPlayer(client, new BlockPos(0, 64, 0), 0, "steve");
        // The abilities must be set before the packet is sent, because the menu reads them when it
        // opens.
        TDEAbilityUtils.setAbility(AbilityType.VITALITY, player, vitality);
        TDEAbilityUtils.setAbility(AbilityType.STRENGTH, player, strength);
        TDEAbilityUtils.setAbility(AbilityType.SOUL, player, soul);
        NetworkHandler.sendToServer(new SaveAtCampfirePacket(pos));
        return ((ModularUIGuiContainer) mc.f_91080_).modularUI.mainGroup;
    }

    /**
     * Walks nested groups depth first and clicks every ButtonWidget with the same point, so only
     * buttons that cover the point respond. The remote flag marks a click as coming from the
     * client's side.
     */
    private static void click(WidgetGroup group, int x, int y, boolean remote) {
        for (Widget w : group.widgets) {
            if (w instanceof ButtonWidget b) b.mouseClicked(x, y, new ClickData(0, false, false, remote));
            if (w instanceof WidgetGroup g) click(g, x, y, remote);
        }
    }

    /**
     * Button rows are 16 apart starting at 52: ability 0 sits at 52, 1 at 68 and 2 at 84.
     */
    private static int row(int ability) {
        return 52 + ability * 16;
    }

    /**
     * Returns the first TextTexture, in depth-first order, whose text starts with the prefix. It
     * returns null if none does.
     */
    private static String text(WidgetGroup group, String prefix) {
        for (Widget w : group.widgets) {
            for (IGuiTexture t : w.getBackground()) if (t instanceof TextTexture tt && tt.text.startsWith(prefix)) return tt.text;
            if (w instanceof WidgetGroup g && text(g, prefix) != null) return text(g, prefix);
        }
        return null;
    }

    private float server(AbilityType type) {
        return TDEAbilityUtils.getAbility(type, player);
    }

    /**
     * Rounds the calculator's float cost to whole souls, the same way the expected soul counts
     * below are written.
     */
    private static int cost(int level) {
        return Math.round(LevelCostCalculator.getCostForNextLevel(level));
    }

    @Test
    void confirmingPlannedLevelsPaysTheirSoulsOnTheServer() {
        // Starting from 1000 souls and level 0, two pluses plan level 2. Confirming costs cost(0)
        // = 100 and cost(1) = round(100·e^0.038) = 104, which leaves 796.
        WidgetGroup menu = menu(1000, 0, 0);
        assertEquals("gui.tde.campfire.unlocked: [2, 64, 0]", text(menu, "gui.tde.campfire.unlocked"));
        click(menu, addX, row(0), true);
        click(menu, addX, row(0), true);
        assertEquals("gui.tde.campfire.level: 2", text(menu, "gui.tde.campfire.level"));
        assertEquals(0, server(AbilityType.VITALITY), "only planned until confirmed");

        click(menu, confirmX, confirmY, true);
        assertEquals(2, server(AbilityType.VITALITY));
        assertEquals(1000 - cost(0) - cost(1), server(AbilityType.SOUL));
        assertEquals(2, TDEAbilityUtils.getAbility(AbilityType.VITALITY, mc.f_91074_));
    }

    @Test
    void aLevelIsRefusedWithoutEnoughSoulsOrAtTheAbilitysCap() {
        // Vitality is already at its cap of 100, so its plus is refused. The first strength plus
        // costs cost(100) and leaves 1 soul. The second is refused for lack of souls, so the level
        // stops at 101.
        WidgetGroup menu = menu(cost(100) + 1, 100, 0);
        click(menu, addX, row(0), true);
        assertEquals("gui.tde.campfire.level: 100", text(menu, "gui.tde.campfire.level"));
        click(menu, addX, row(1), true);
        click(menu, addX, row(1), true);
        assertEquals("gui.tde.campfire.level: 101", text(menu, "gui.tde.campfire.level"));
        assertEquals("gui.tde.campfire.soul: 1", text(menu, "gui.tde.campfire.soul"));
    }

    @Test
    void fromLevel200NoLevelHasAPrice() {
        // Vitality 100 plus strength 100 gives level 200, where the price shows as "-" and a
        // further plus changes nothing.
        WidgetGroup menu = menu(9_999_999, 100, 100);
        assertEquals("gui.tde.campfire.cost: -", text(menu, "gui.tde.campfire.cost"));
        click(menu, addX, row(2), true);
        assertEquals("gui.tde.campfire.level: 200", text(menu, "gui.tde.campfire.level"));
    }

    @Test
    void minusTakesBackOnlyPlannedPointsAndOnlyTheClientsConfirmSends() {
        WidgetGroup menu = menu(1000, 5, 0);
        // The last UI in UIFactory.OPENED is the server's copy of the menu that the packet opened.
        WidgetGroup serverMenu = UIFactory.OPENED.get(UIFactory.OPENED.size() - 1).ui().mainGroup;
        click(menu, subX, row(0), true);
        assertEquals("gui.tde.campfire.level: 5", text(menu, "gui.tde.campfire.level"));
        // Marks how many packets have been sent so far, so that the check looks only at what these
        // clicks send.
        int sent = SimpleChannel.SENT.size();
        // A plus followed by a minus leaves nothing planned, so the client's confirm has nothing
        // to send. The clicks with the remote flag off act on the server's copy, and they must not
        // send a ClientAbilitySyncPacket either.
        click(menu, addX, row(0), true);
        click(menu, subX, row(0), true);
        click(menu, confirmX, confirmY, true);
        click(serverMenu, addX, row(0), false);
        click(serverMenu, confirmX, confirmY, false);
        assertTrue(SimpleChannel.SENT.subList(sent, SimpleChannel.SENT.size()).stream()
                .noneMatch(s -> s.message() instanceof ClientAbilitySyncPacket));
    }
}
