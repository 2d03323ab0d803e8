// Stand-in skeleton for net.minecraft.client.gui.components.LerpingBossEvent (to be completed).
package net.minecraft.client.gui.components;

public class LerpingBossEvent {
}
