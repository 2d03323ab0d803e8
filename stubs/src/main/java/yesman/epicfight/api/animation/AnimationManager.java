// Stand-in for Epic Fight's AnimationManager: the animation registry the AnimationRegistryEvent's builders fill.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationManager {
    private static final Map<ResourceLocation, AnimationAccessor<? extends StaticAnimation>> BY_NAME = new LinkedHashMap<>();
    private static final List<AnimationAccessor<? extends StaticAnimation>> BY_ID = new ArrayList<>();

    /** A new accessor for the id; registering an id again replaces its animation but keeps its number. */
    private static synchronized <A extends StaticAnimation> AnimationAccessor<A> newAccessor(ResourceLocation registryName) {
        AnimationAccessor<? extends StaticAnimation> old = BY_NAME.get(registryName);
        AnimationAccessor<A> accessor = new AnimationAccessor<>(registryName, old != null ? old.id() : BY_ID.size());
        if (old != null) BY_ID.set(old.id(), accessor); else BY_ID.add(accessor);
        BY_NAME.put(registryName, accessor);
        return accessor;
    }

    /** Registers an animation built outside a builder (the path constructors). */
    public static <A extends StaticAnimation> AnimationAccessor<A> register(ResourceLocation registryName, A animation) {
        AnimationAccessor<A> accessor = newAccessor(registryName);
        accessor.animation = animation;
        return accessor;
    }

    public static synchronized AnimationAccessor<? extends StaticAnimation> byKey(ResourceLocation registryName) { return BY_NAME.get(registryName); }
    public static AnimationAccessor<? extends StaticAnimation> byKey(String registryName) { return byKey(new ResourceLocation(registryName)); }

    public static synchronized AnimationAccessor<? extends StaticAnimation> byId(int id) {
        return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null;
    }

    public static synchronized Collection<AnimationAccessor<? extends StaticAnimation>> getAnimations() {
        return Collections.unmodifiableList(new ArrayList<>(BY_ID));
    }

    /** Names an animation and holds it once its builder has made it. */
    public static class AnimationAccessor<A extends DynamicAnimation> implements AssetAccessor<A> {
        private final ResourceLocation registryName;
        private final int id;
        private A animation;

        private AnimationAccessor(ResourceLocation registryName, int id) {
            this.registryName = registryName;
            this.id = id;
        }

        @Override public A get() { return animation; }
        @Override public ResourceLocation registryName() { return registryName; }
        public int id() { return id; }

        @Override public String toString() { return "AnimationAccessor[" + registryName + "#" + id + "]"; }
    }

    /** Makes the accessors of one namespace; each animation is built as soon as it is named. */
    public static class AnimationBuilder {
        private final String namespace;
        private final List<AnimationAccessor<? extends StaticAnimation>> accessors = new ArrayList<>();

        public AnimationBuilder(String namespace) {
            this.namespace = namespace;
        }

        public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path, Function<AnimationAccessor<A>, A> factory) {
            AnimationAccessor<A> accessor = newAccessor(new ResourceLocation(namespace, path));
            accessor.animation = factory.apply(accessor);
            accessors.add(accessor);
            return accessor;
        }

        public String getNamespace() { return namespace; }
        public List<AnimationAccessor<? extends StaticAnimation>> getAccessors() { return Collections.unmodifiableList(accessors); }
    }

    /** Posted on the mod bus; each newBuilder call runs its task at once with a builder for the namespace. */
    public static class AnimationRegistryEvent extends Event {
        private final List<AnimationBuilder> builders = new ArrayList<>();

        public void newBuilder(String namespace, Consumer<AnimationBuilder> task) {
            AnimationBuilder builder = new AnimationBuilder(namespace);
            builders.add(builder);
            task.accept(builder);
        }

        public List<AnimationBuilder> getBuilders() { return Collections.unmodifiableList(builders); }
    }
}
