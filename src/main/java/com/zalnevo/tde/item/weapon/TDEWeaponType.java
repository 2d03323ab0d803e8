/*
 * Lists weapon categories; getTranslationKey maps each to a key such as weapon_type.tde.longblade.
 */
package com.zalnevo.tde.item.weapon;

public enum TDEWeaponType {
    EMPTY, SHIELD, FIST, LONGBLADE, GREATSWORD, BATTLEAXE, SWORD, LONGSWORD, HATCHET, SPEAR, DAGGER;

    public String getTranslationKey() {
        return "weapon_type.tde." + this.name().toLowerCase();
    }
}
