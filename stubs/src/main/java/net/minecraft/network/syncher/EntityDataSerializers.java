// Stand-in for Minecraft's EntityDataSerializers: the serializers the mod's synched data uses.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

/**
 * Unlike Minecraft's, these only class-check values; the UUID one takes any Optional.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>(Integer.class);
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>(Float.class);
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>(String.class);
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>(Boolean.class);
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>(Optional.class);
}
