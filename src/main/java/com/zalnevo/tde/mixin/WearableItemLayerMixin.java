package com.zalnevo.tde.mixin;

import com.google.common.collect.Maps;
import com.zalnevo.tde.main.TDEMOD;

import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import yesman.epicfight.api.client.model.SkinnedMesh;

@Mixin(targets = "yesman.epicfight.client.renderer.patched.layer.WearableItemLayer", remap = false)
public abstract class WearableItemLayerMixin {

    @Final
    @Shadow
    private static Map<ResourceLocation, SkinnedMesh> ARMOR_MODELS;

    @Unique
    private static final Map<ResourceLocation, ResourceLocation> CUSTOM_TEXTURE_CACHE = Maps.newHashMap();

    /**
     * For this mod's registered ArmorItems, the texture id is built from the item id and returned,
     * and the original lookup is skipped. For example, item tde:knight_helmet with type "overlay"
     * gives tde:textures/armor/knight_helmet_overlay.png, and with a null type gives
     * tde:textures/armor/knight_helmet.png. Non-armor, unregistered and other mods' items fall
     * through to the original method.
     */
    @Inject(method = "getArmorTexture", at = @At("HEAD"), cancellable = true, remap = false)
    private void onGetArmorTexture(ItemStack itemstack, LivingEntity entity, SkinnedMesh armorMesh, EquipmentSlot slot, String type, HumanoidModel<?> originalModel, CallbackInfoReturnable<ResourceLocation> cir) {
        if (!(itemstack.m_41720_() instanceof ArmorItem)) {
            return;
        }

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(itemstack.m_41720_());
        if (itemId == null || !TDEMOD.MOD_ID.equals(itemId.m_135827_())) {
            return;
        }

        String path = "textures/armor/" + itemId.m_135815_() + (type != null ? "_" + type : "") + ".png";
        ResourceLocation textureId = new ResourceLocation(itemId.m_135827_(), path);

        // Each built id is cached as a mapping to itself. Entries are never removed, so the map
        // grows by one entry per distinct item and type pair.
        ResourceLocation customTexture = CUSTOM_TEXTURE_CACHE.get(textureId);
        if (customTexture == null) {
            customTexture = textureId;
            CUSTOM_TEXTURE_CACHE.put(textureId, customTexture);
        }

        cir.setReturnValue(customTexture);
    }
}
