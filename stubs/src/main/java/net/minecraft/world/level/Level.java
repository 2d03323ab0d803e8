// Stand-in for Minecraft's Level: holds entities, block states and block entities, answers queries and ticks them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
    public static final int MIN_Y = -64, MAX_Y = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private long gameTime;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();

    public record Particle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {}
    public record Sound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record DroppedItem(BlockPos pos, ItemStack stack) {}

    /** What the level was asked to show, play or drop (nothing is drawn or played). */
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<DroppedItem> droppedItems = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.containsKey(entity.m_19879_())) return false;
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        return m_7967_(entity);
    }

    /** Live entities in the order they were added. */
    public List<Entity> getAllEntities() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities.values()) if (!e.m_213877_()) out.add(e);
        return out;
    }

    @Nullable
    public Entity m_6815_(int id) {
        Entity e = entities.get(id);
        return e == null || e.m_213877_() ? null : e;
    }

    @Nullable
    protected Entity entityByUuid(UUID uuid) {
        for (Entity e : getAllEntities()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e instanceof Player p) out.add(p);
        return out;
    }

    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player p : m_6907_()) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return m_45976_(type, box);
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, e -> true);
    }

    /**
     * What the game's chunk storage does to an entity whose chunk unloads: saves it to a tag, sets it removed with the
     * reason (Entity.m_142467_, as the game does, not m_142687_) and lets it go. Returns the tag.
     */
    public CompoundTag unload(Entity entity, Entity.RemovalReason reason) {
        CompoundTag tag = entity.m_20240_(new CompoundTag());
        entity.m_142467_(reason);
        entities.remove(entity.m_19879_());
        return tag;
    }

    /** Loading a saved entity back: a new one of the type, read from the tag and added to this level. */
    public <T extends Entity> T load(EntityType<T> type, CompoundTag tag) {
        T entity = type.m_20615_(this);
        entity.m_20258_(tag);
        m_7967_(entity);
        return entity;
    }

    // ---- blocks ----

    public int m_151558_() {
        return MAX_Y;
    }

    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * Puts the state at pos (flags are accepted but nothing is sent or updated): the old state's m_6810_ runs; if the
     * block changes, its block entity is removed and an EntityBlock's new one (with its ticker) is made, else the block
     * entity gets the new state; then the new state's m_6807_ runs. Returns false if nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) return false;
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockState old = m_8055_(key);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(key); else blocks.put(key, state);
        Block oldBlock = old.m_60734_(), newBlock = state.m_60734_();
        oldBlock.m_6810_(old, this, key, state, false);
        if (oldBlock != newBlock) {
            m_46747_(key);
            if (newBlock instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.m_142194_(key, state);
                if (be != null) {
                    be.m_142339_(this);
                    blockEntities.put(key, be);
                }
            }
        } else {
            BlockEntity be = blockEntities.get(key);
            if (be != null) be.m_155250_(state);
        }
        updateTicker(key, state);
        newBlock.m_6807_(state, this, key, old, false);
        return true;
    }

    private void updateTicker(BlockPos pos, BlockState state) {
        BlockEntity be = blockEntities.get(pos);
        BlockEntityTicker<?> ticker = null;
        if (be != null && state.m_60734_() instanceof EntityBlock entityBlock) {
            @SuppressWarnings("unchecked")
            BlockEntityType<BlockEntity> type = (BlockEntityType<BlockEntity>) be.m_58903_();
            ticker = entityBlock.m_142354_(this, state, type);
        }
        if (ticker == null) tickers.remove(pos); else tickers.put(pos, ticker);
    }

    @Nullable
    public BlockEntity m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.m_7651_();
        return be;
    }

    /** Sets the block to air; returns false if it already was. Nothing drops (no loot tables here). */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // ---- effects (recorded only) ----

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, dx, dy, dz));
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(player, x, y, z, sound, source, volume, pitch));
    }

    // ---- ticking ----

    /**
     * One game tick: ticks every live entity (m_8119_), drops removed ones, runs each block entity's ticker, and on a
     * client level gives every placed block its display tick (m_214162_).
     */
    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        for (Entity e : getAllEntities()) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
        for (Map.Entry<BlockPos, BlockEntityTicker<?>> t : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(t.getKey());
            if (be != null && !be.m_58901_()) {
                ((BlockEntityTicker<BlockEntity>) t.getValue()).m_155252_(this, t.getKey(), be.m_58900_(), be);
            }
        }
        if (f_46443_) {
            for (Map.Entry<BlockPos, BlockState> b : new ArrayList<>(blocks.entrySet())) {
                b.getValue().m_60734_().m_214162_(b.getValue(), this, b.getKey(), f_46441_);
            }
        }
    }
}
