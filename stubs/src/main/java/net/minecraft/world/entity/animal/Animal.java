// Stand-in skeleton for net.minecraft.world.entity.animal.Animal (to be completed).
package net.minecraft.world.entity.animal;

public class Animal {
}
