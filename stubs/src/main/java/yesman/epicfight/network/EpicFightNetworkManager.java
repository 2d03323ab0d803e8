// Stand-in for Epic Fight's network manager: records every message it is asked to send, with its destination; the server handles what the client sends.
package yesman.epicfight.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.simple.SimpleChannel;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class EpicFightNetworkManager {
    // What was sent, in order: a run can read it.
    public static final List<Sent> SENT = new ArrayList<>();

    // The sender is this client's player (SimpleChannel.clientPlayer); a play-animation message
    // plays the animation on the sender's server patch, as Epic Fight's handler does.
    public static void sendToServer(Object message) {
        SENT.add(new Sent(Target.SERVER, message, null));
        ServerPlayer sender = SimpleChannel.clientPlayer == null ? null : SimpleChannel.clientPlayer.get();
        ServerPlayerPatch patch = sender == null ? null : EpicFightCapabilities.getEntityPatch(sender, ServerPlayerPatch.class);
        if (patch != null && message instanceof LivingEntityPatch.PlayAnimation play) {
            patch.playAnimationSynchronized(play.animation(), play.transitionTimeModifier());
        }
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
