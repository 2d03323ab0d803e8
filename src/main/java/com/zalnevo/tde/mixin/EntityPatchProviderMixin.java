/*
 * Makes Epic Fight build this mod's player patches. After the provider's static init, and after
 * each of its registration passes, the player entity type's factory is replaced in both the
 * standard and the custom maps. The clear call is replaced by one that empties only the custom map
 * while keeping its player entry. Each new provider for a player whose capability is still null
 * gets a patch built directly. All of these injections share the two static maps.
 */
package com.zalnevo.tde.mixin;

import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.provider.EntityPatchProvider;

@Mixin(value = EntityPatchProvider.class, remap = false)
public abstract class EntityPatchProviderMixin {

    /**
     * Both shadowed static maps are keyed by entity type, and overridePlayerPatch writes the
     * player entry into each.
     */
    @Shadow private static Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> CAPABILITIES;
    @Shadow private static Map<EntityType<?>, Function<Entity, Supplier<EntityPatch<?>>>> CUSTOM_CAPABILITIES;
    /**
     * The per-provider patch; onConstruct fills it in only when the original constructor left it
     * null.
     */
    @Shadow  private EntityPatch<?> capability;

    /**
     * Injecting at TAIL of the static initializer means the shadowed maps are already assigned
     * when the player entry is put.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void onStaticInit(CallbackInfo ci) {
        overridePlayerPatch();
    }

    /**
     * Reapplying at the end of each registration pass leaves our player entry as the last one
     * written by that pass.
     */
    @Inject(method = "registerEntityPatches", at = @At("TAIL"))
    private static void onRegisterEntityPatches(CallbackInfo ci) {
        overridePlayerPatch();
    }

    @Inject(method = "registerEntityPatchesClient", at = @At("TAIL"))
    private static void onRegisterEntityPatchesClient(CallbackInfo ci) {
        overridePlayerPatch();
    }

    /**
     * Cancelling at HEAD means the original clear body never runs, so CAPABILITIES is left
     * untouched and only the custom map is emptied.
     */
    @Inject(method = "clear", at = @At("HEAD"), cancellable = true)
    private static void onClear(CallbackInfo ci) {
        // 保存当前自定义映射中的玩家工厂
        Function<Entity, Supplier<EntityPatch<?>>> playerPatch = CUSTOM_CAPABILITIES.get(EntityType.f_20532_);
        // 清空自定义映射
        CUSTOM_CAPABILITIES.clear();
        // 重新放入我们的玩家工厂
        if (playerPatch != null) {
            // The entry is re-put only if it existed, so a map without a player entry stays
            // without one instead of gaining a null value.
            CUSTOM_CAPABILITIES.put(EntityType.f_20532_, playerPatch);
        }
        ci.cancel();
    }
    /**
     * Both maps get the same factory. LocalPlayer maps to TDELocalPlayerPatch, any other Player
     * maps to TDEServerPlayerPatch, and null or non-player entities get a supplier of null.
     * LocalPlayer is tested before Player because it is a Player subtype; swapping the checks
     * would give the local player the server patch. It is tested only in a client level, so a
     * dedicated server never loads the client-only class.
     */
    private static void overridePlayerPatch() {
        // 覆盖标准映射
        CAPABILITIES.put(EntityType.f_20532_, (entity) -> {
            if (entity == null) {
                return () -> null;
            } else if (entity.m_9236_().f_46443_ && entity instanceof LocalPlayer) {
                return TDELocalPlayerPatch::new;
            } else if (entity instanceof Player) {
                return TDEServerPlayerPatch::new;
            }
            return () -> null;
        });

        // 覆盖自定义映射
        CUSTOM_CAPABILITIES.put(EntityType.f_20532_, (entity) -> {
            if (entity == null) {
                return () -> null;
            } else if (entity.m_9236_().f_46443_ && entity instanceof LocalPlayer) {
                return TDELocalPlayerPatch::new;
            } else if (entity instanceof Player) {
                return TDEServerPlayerPatch::new;
            }
            return () -> null;
        });
    }

    /**
     * Runs after the constructor returns, so it sees whatever capability the original logic set.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onConstruct(Entity entity, CallbackInfo ci) {
        // A capability set by the original constructor is kept; only player-type entities with a
        // null capability are filled in, using the same LocalPlayer-before-Player order as the
        // factories.
        if (this.capability == null && entity.m_6095_() == EntityType.f_20532_) {
            if (entity.m_9236_().f_46443_ && entity instanceof LocalPlayer) {
                this.capability = new TDELocalPlayerPatch();
            } else if (entity instanceof Player) {
                this.capability = new TDEServerPlayerPatch();
            }
        }
    }

}
