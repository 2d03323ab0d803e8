// Stand-in for Forge's TickEvent: posted at the start and at the end of each client tick and each server tick.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public final LogicalSide side;
    public final Phase phase;

    public TickEvent(LogicalSide side, Phase phase) {
        this.side = side;
        this.phase = phase;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(LogicalSide.CLIENT, phase); }
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) { super(LogicalSide.SERVER, phase); }
    }
}
