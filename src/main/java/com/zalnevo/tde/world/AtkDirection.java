/*
 * Lists the sides an attack can come from, such as right, left or middle.
 */
package com.zalnevo.tde.world;

public enum AtkDirection {
    RIGHT,
    LEFT,
    MIDDLE,
    AtkDirection
    {

    };
}
