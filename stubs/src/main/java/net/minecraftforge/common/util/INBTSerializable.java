// Stand-in skeleton for net.minecraftforge.common.util.INBTSerializable (to be completed).
package net.minecraftforge.common.util;

public class INBTSerializable {
}
