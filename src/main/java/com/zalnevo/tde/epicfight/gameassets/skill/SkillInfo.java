/*
 * Describes a skill for display and decides whether a player may use it, from a few getters that
 * implementers override. validatePlayer needs both validatePlayerWeapons and
 * validatePlayerAbilities to pass. validatePlayerWeapons first limits the combined weight of the
 * items in both hands, then matches each hand against getMainAllowed or getOffAllowed.
 * validatePlayerAbilities compares every entry of getAbilityRequirements with
 * TDEAbilityUtils.getAbility for the player. The description strings read the same allowed sets,
 * so a null set both accepts any item and is shown as weapon_type.tde.all.
 */
package com.zalnevo.tde.epicfight.gameassets.skill;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.client.gui.UiResource;
import com.zalnevo.tde.item.weapon.TDEWeaponItem;
import com.zalnevo.tde.item.weapon.TDEWeaponType;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface SkillInfo {
    default String getIcon(){
        return "tde:textures/skill/empty.png";
    };

    default String getGroup(){
        return "basic";
    }

    default void setMoreInfo(WidgetGroup widgetGroup){
        widgetGroup.setSize(140 , 120);
        widgetGroup.setSelfPosition(5,45);
        widgetGroup.setBackground(new IGuiTexture[]{UiResource.BACKGROUND_1});
    }

    default WidgetGroup getMoreInfo(){
        return new WidgetGroup();
    }

    default String getMoreText(){
        return "";
    }

    default Component getIntroduce(){
        // With the default group the key is "tde.skill.sect.basic", so overriding getGroup changes
        // this key too.
        return Component.m_237115_("tde.skill.sect." + getGroup());
    }

    /**
     * null means no restriction for that hand. An empty set rejects every stack, an empty hand
     * included, because nothing can match.
     */
    default Set<TDEWeaponType> getMainAllowed() {
        return null;
    }
    default Set<TDEWeaponType> getOffAllowed() {
        return null;
    }
    default float getMaxWeight() {
        return 100F;
    }
    default Map<AbilityType,Float> getAbilityRequirements(){
        return Map.of();
    }

    // 获取允许的武器类型描述
    default String getMainAllowedWeaponTypes(){
        return weaponTypesToString(getMainAllowed());
    }

    // 获取允许的武器类型描述
    default String getOffAllowedWeaponTypes() {
        return weaponTypesToString(getOffAllowed());
    }

    private String weaponTypesToString(Set<TDEWeaponType> weaponTypes) {
        if (weaponTypes == null) {
            return Component.m_237115_("weapon_type.tde.all").getString();
        }
        if (weaponTypes.isEmpty()) {
            return Component.m_237115_("weapon_type.tde.empty").getString();
        }
        // Translated type names are joined with single spaces, in the set's own iteration order.
        return weaponTypes.stream()
                .map(type -> Component.m_237115_(type.getTranslationKey()).getString())
                .collect(Collectors.joining(" "));
    }


    // 获取单个能力要求值
    default float getAbilityRequirement(AbilityType abilityType) {
        // An ability with no entry in the map reads as 0.
        return getAbilityRequirements().getOrDefault(abilityType, 0F);
    }

    default boolean validatePlayer(Player player){
        return validatePlayerWeapons(player) && validatePlayerAbilities(player);
    }

    default boolean validatePlayerWeapons(Player player){
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        // 重量计算
        float totalWeight = (getItemWeight(mainHand) + getItemWeight(offHand));
        // Weight is checked before either type check. For example, hand weights 60 and 50 sum to
        // 110, which is above the default 100, so the check fails at once.
        if (totalWeight > getMaxWeight()) return false;

        // 主手验证
        if (!isValidItem(mainHand, getMainAllowed())) return false;

        // 副手验证
        return isValidItem(offHand, getOffAllowed());
    }

    default boolean validatePlayerAbilities(Player player) {
        Map<AbilityType, Float> requirements = getAbilityRequirements();
        for (Map.Entry<AbilityType, Float> entry : requirements.entrySet()) {
            AbilityType type = entry.getKey();
            float requiredValue = entry.getValue();
            float playerValue = TDEAbilityUtils.getAbility(type, player);
            // Only a strictly lower value fails, so a player exactly at the requirement passes. An
            // empty map always passes.
            if (playerValue < requiredValue) {
                return false;
            }
        }
        return true;
    }




    private static boolean isValidItem(ItemStack stack, Set<TDEWeaponType> allowed) {
        if (allowed == null) return true;
        // A stack for which m_41619_() is true and any item that is not a TDEWeaponItem are both
        // treated as EMPTY. Such items pass only where the allowed set contains EMPTY.
        if (stack.m_41619_()) return allowed.contains(TDEWeaponType.EMPTY);
        
        if (!(stack.m_41720_() instanceof TDEWeaponItem weapon)) {
            return allowed.contains(TDEWeaponType.EMPTY);
        }
        
        return allowed.contains(weapon.getProperties().getWeaponType());
    }

    /**
     * Gives 0 when m_41619_() is true, the weapon's property weight for a TDEWeaponItem, and 0.5
     * otherwise. For example, a 99.6 weapon plus a non-weapon in the other hand totals 100.1,
     * which exceeds the default limit.
     */
    private static float getItemWeight(ItemStack stack) {
        if (stack.m_41619_()) return 0f;
        if (stack.m_41720_() instanceof TDEWeaponItem weapon) {
            return weapon.getProperties().getWeight();
        }
        // 对于盾牌等非武器物品设定默认重量
        return 0.5f;
    }
}
