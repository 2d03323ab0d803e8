// Stand-in skeleton for net.minecraftforge.entity.PartEntity (to be completed).
package net.minecraftforge.entity;

public class PartEntity {
}
