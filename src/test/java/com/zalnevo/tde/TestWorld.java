package com.zalnevo.tde;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.provider.EntityPatchProvider;

/**
 * The game around a test: the mod started once by the stand-in loader, and a server level with a
 * stone floor at y = 63 (x and z from -16 to 15) that the test fills and ticks.
 */
public final class TestWorld {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    public TestWorld() {
        load();
        for (int x = -16; x < 16; x++) {
            for (int z = -16; z < 16; z++) {
                level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50330_.m_49966_(), 3);
            }
        }
    }

    public static void load() {
        try {
            StandInLoader.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A player standing on the floor; it is the client's player, the sender of client packets. */
    public ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(level, new BlockPos((int) Math.floor(x), 64, (int) Math.floor(z)), 0.0F, "steve");
        player.m_6034_(x, 64, z);
        level.m_7967_(player);
        SimpleChannel.clientPlayer = () -> player;
        return player;
    }

    /**
     * The client's own player at (x, 64, z) in a client level, made while EF's player factory is the
     * one EntityPatchProviderMixin writes (no launcher applies it here), so the host attaches a
     * TDELocalPlayerPatch as in the game. It becomes the client's player, with no screen open.
     */
    @SuppressWarnings("unchecked")
    public static LocalPlayer localPlayer(ClientLevel level, double x, double z) {
        try {
            Field field = EntityPatchProvider.class.getDeclaredField("CAPABILITIES");
            field.setAccessible(true);
            Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> factories = (Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>>) field.get(null);
            Function<Entity, Supplier<EntityPatch<?>>> host = factories.get(EntityType.f_20532_);
            factories.put(EntityType.f_20532_, entity -> entity instanceof LocalPlayer ? TDELocalPlayerPatch::new : host.apply(entity));
            try {
                LocalPlayer local = new LocalPlayer(level, new BlockPos((int) Math.floor(x), 64, (int) Math.floor(z)), 0.0F, "alex");
                local.m_6034_(x, 64, z);
                level.m_7967_(local);
                Minecraft.m_91087_().f_91074_ = local;
                Minecraft.m_91087_().f_91073_ = level;
                Minecraft.m_91087_().f_91080_ = null;
                return local;
            } finally {
                factories.put(EntityType.f_20532_, host);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 64, z);
        level.m_7967_(entity);
        return entity;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** The client's player (as above) at (0.5, 64, 0.5), on a stone floor (x and z from -8 to 7) of the client level. */
    public static LocalPlayer localPlayer(ClientLevel level) {
        for (int x = -8; x < 8; x++) {
            for (int z = -8; z < 8; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50330_.m_49966_(), 3);
        }
        return localPlayer(level, 0.5, 0.5);
    }
}
