// Stand-in skeleton for net.minecraft.core.Holder (to be completed).
package net.minecraft.core;

public class Holder {
}
