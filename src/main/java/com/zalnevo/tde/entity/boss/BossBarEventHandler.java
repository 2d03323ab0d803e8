package com.zalnevo.tde.entity.boss;

import com.zalnevo.tde.client.gui.TDEBossBar;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registered as an instance on the Forge bus in client setup. Draws the TDE bar for every boss
 * event mapped in TDEBossBar.BOSSES in place of the vanilla one.
 */
@OnlyIn(Dist.CLIENT)
public class BossBarEventHandler {
    /**
     * TDEBossBar draws from y-8 (name) to y+23 (bottom of the energy bar), so the next bar moves
     * down by 35 instead of the vanilla gap. Unmapped events keep the vanilla bar.
     */
    @SubscribeEvent
    public void onBossEventProgress(CustomizeGuiOverlayEvent.BossEventProgress event) {
        if (TDEBossBar.renderBossBar(event.getGuiGraphics(), event.getBossEvent(), event.getX(), event.getY())) {
            event.setCanceled(true);
            event.setIncrement(35);
        }
    }
}
