/*
 * Holds one Epic Fight Collider for weapon properties; only same-package code, such as
 * TDEWeaponItemProperties.Builder, can construct it.
 */
package com.zalnevo.tde.item.weapon;

import yesman.epicfight.api.collider.Collider;

public class TDECollider {
    private final Collider collider;
    TDECollider(Collider collider) {
        this.collider = collider;
    }

    public Collider getCollider() {
        return collider;
    }
}
