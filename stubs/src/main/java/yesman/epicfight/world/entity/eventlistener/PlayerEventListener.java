// Stand-in for Epic Fight's PlayerEventListener: per-player listeners by event type and owner id.
package yesman.epicfight.world.entity.eventlistener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class PlayerEventListener {
    private final PlayerPatch<?> playerpatch;
    private final Map<EventType<?>, Map<UUID, Consumer<?>>> listeners = new HashMap<>();

    public PlayerEventListener(PlayerPatch<?> playerpatch) {
        this.playerpatch = playerpatch;
    }

    public PlayerPatch<?> getPlayerPatch() { return playerpatch; }

    // One listener per (type, uuid): adding again under the same id replaces it.
    public <T extends PlayerEvent<?>> void addEventListener(EventType<T> eventType, UUID uuid, Consumer<T> function) {
        listeners.computeIfAbsent(eventType, k -> new LinkedHashMap<>()).put(uuid, function);
    }

    public void removeListener(EventType<?> eventType, UUID uuid) {
        Map<UUID, Consumer<?>> map = listeners.get(eventType);
        if (map != null) map.remove(uuid);
    }

    // Calls the type's listeners in the order they were added; returns whether the event ended canceled.
    @SuppressWarnings("unchecked")
    public <T extends PlayerEvent<?>> boolean triggerEvents(EventType<T> eventType, T event) {
        Map<UUID, Consumer<?>> map = listeners.get(eventType);
        if (map != null) {
            for (Consumer<?> c : new java.util.ArrayList<>(map.values())) ((Consumer<T>) c).accept(event);
        }
        return event.isCanceled();
    }

    public static final class EventType<T extends PlayerEvent<?>> {
        public static final EventType<ActionEvent<ServerPlayerPatch>> ACTION_EVENT_SERVER = new EventType<>("ACTION_EVENT_SERVER");
        public static final EventType<AnimationEndEvent> ANIMATION_END_EVENT = new EventType<>("ANIMATION_END_EVENT");
        public static final EventType<SkillConsumeEvent> SKILL_CONSUME_EVENT = new EventType<>("SKILL_CONSUME_EVENT");
        public static final EventType<BasicAttackEvent> BASIC_ATTACK_EVENT = new EventType<>("BASIC_ATTACK_EVENT");
        public static final EventType<ComboCounterHandleEvent> COMBO_COUNTER_HANDLE_EVENT = new EventType<>("COMBO_COUNTER_HANDLE_EVENT");
        public static final EventType<HurtEvent.Pre> HURT_EVENT_PRE = new EventType<>("HURT_EVENT_PRE");
        public static final EventType<DodgeSuccessEvent> DODGE_SUCCESS_EVENT = new EventType<>("DODGE_SUCCESS_EVENT");

        private final String name;

        private EventType(String name) { this.name = name; }

        @Override
        public String toString() { return name; }
    }
}
