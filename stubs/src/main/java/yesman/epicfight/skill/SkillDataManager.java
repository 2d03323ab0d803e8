// Stand-in for Epic Fight's SkillDataManager: the data values of one skill container, by key.
package yesman.epicfight.skill;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import yesman.epicfight.network.EpicFightNetworkManager;

public class SkillDataManager {
    private final SkillContainer container;
    private final Map<SkillDataKey<?>, Object> data = new LinkedHashMap<>();

    public SkillDataManager(SkillContainer container) {
        this.container = container;
    }

    public <T> void registerData(SkillDataKey<T> key) {
        data.putIfAbsent(key, key.defaultValue());
    }

    public void clearData() {
        data.clear();
    }

    public boolean hasData(SkillDataKey<?> key) {
        return data.containsKey(key);
    }

    // A key the container's skill does not keep reads as its default value.
    @SuppressWarnings("unchecked")
    public <T> T getDataValue(SkillDataKey<T> key) {
        return data.containsKey(key) ? (T) data.get(key) : key.defaultValue();
    }

    public <T> void setData(SkillDataKey<T> key, T value) {
        data.put(key, value);
    }

    // Sets the value and, for a synchronized key, sends it to the other side (server -> that player).
    public <T> void setDataSync(SkillDataKey<T> key, T value, ServerPlayer player) {
        setData(key, value);
        if (key.syncronized()) {
            EpicFightNetworkManager.sendToPlayer(new SyncData(container.getSlot(), key, value), player);
        }
    }

    // Sets the value and, for a synchronized key, sends it to the server.
    public <T> void setDataSync(SkillDataKey<T> key, T value, LocalPlayer player) {
        setData(key, value);
        if (key.syncronized()) {
            EpicFightNetworkManager.sendToServer(new SyncData(container.getSlot(), key, value));
        }
    }

    public record SyncData(SkillSlot slot, SkillDataKey<?> key, Object value) {}
}
