// Stand-in for Forge's InputEvent: InteractionKeyMappingTriggered is posted when the attack, use or pick-block key fires, before the game acts on it.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** Canceling skips the game's own attack, use or pick; the hand swings unless told not to. */
    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final KeyMapping keyMapping;
        private final InteractionHand hand;
        private boolean handSwing = true;

        public InteractionKeyMappingTriggered(KeyMapping keyMapping, InteractionHand hand) {
            this.keyMapping = keyMapping;
            this.hand = hand;
        }

        public boolean isUseItem() { return "key.use".equals(keyMapping.name); }

        public boolean isPickBlock() { return "key.pickItem".equals(keyMapping.name); }

        public InteractionHand getHand() { return hand; }

        public void setSwingHand(boolean value) { handSwing = value; }

        public boolean shouldSwingHand() { return handSwing; }
    }
}
