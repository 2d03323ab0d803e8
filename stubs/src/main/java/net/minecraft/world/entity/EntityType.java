// Stand-in for Minecraft's EntityType: a factory with category, size and tracking values, built by id.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** The player type: players are made by their own constructors, not by this factory. */
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2).m_20712_("player");
    /** A vanilla type the mod only names (FogBlock's default spawn); it has no factory here, so m_20615_ gives null. */
    public static final EntityType<?> f_20515_ = Builder.m_20710_(MobCategory.MISC).m_20712_("f_20515_");

    @Nullable private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final boolean flag20716;
    private final ResourceLocation id;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, float width, float height,
                      int clientTrackingRange, int updateInterval, boolean flag20716, ResourceLocation id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.flag20716 = flag20716;
        this.id = id;
    }

    /** The type's id (the string its builder was built with). */
    public static ResourceLocation m_20613_(EntityType<?> type) {
        return type.id;
    }

    /** A new entity of this type in the level, or null when the type has no factory. */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int m_20681_() {
        return clientTrackingRange;
    }

    public int m_20682_() {
        return updateInterval;
    }

    /** Whether the builder's m_20716_() was called (the mod calls it for tde:arrow_1 only). */
    public boolean isFlag20716() {
        return flag20716;
    }

    public String m_20675_() {
        return "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public String toString() {
        return id.toString();
    }

    /** Makes an entity; the type parameter is raw so that constructor references of classes with several constructors infer T. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @SuppressWarnings("rawtypes")
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        @Nullable private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean flag20716;

        private Builder(@Nullable EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** A builder without a factory. */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) {
            return new Builder<>(null, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> m_20716_() {
            this.flag20716 = true;
            return this;
        }

        /** Builds the type with the given id ("tde:b1"; a bare name is in the minecraft namespace). */
        public EntityType<T> m_20712_(String id) {
            ResourceLocation key = id.indexOf(':') >= 0 ? new ResourceLocation(id) : new ResourceLocation("minecraft", id);
            return new EntityType<>(factory, category, width, height, clientTrackingRange, updateInterval, flag20716, key);
        }
    }
}
