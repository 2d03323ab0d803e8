// Stand-in for Minecraft's AbstractContainerMenu: a player's open menu; counts the syncs it was asked for.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    /** How many times m_38946_ (send changed slots to the client) was called; nothing is sent. */
    public int broadcastCount;

    public void m_38946_() {
        broadcastCount++;
    }
}
