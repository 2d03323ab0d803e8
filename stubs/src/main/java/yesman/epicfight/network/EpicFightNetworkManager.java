// Stand-in for Epic Fight's network manager: records every message it is asked to send, with its destination.
package yesman.epicfight.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EpicFightNetworkManager {
    // What was sent, in order: a run can read it.
    public static final List<Sent> SENT = new ArrayList<>();

    public static void sendToServer(Object message) {
        SENT.add(new Sent(Target.SERVER, message, null));
    }

    public static void sendToPlayer(Object message, ServerPlayer player) {
        SENT.add(new Sent(Target.PLAYER, message, player));
    }

    public static void sendToAllPlayerTrackingThisEntity(Object message, Entity entity) {
        SENT.add(new Sent(Target.TRACKING_ENTITY, message, entity));
    }

    public enum Target { SERVER, PLAYER, TRACKING_ENTITY }

    public record Sent(Target target, Object message, Entity destination) {}
}
