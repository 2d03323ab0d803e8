// Stand-in skeleton for net.minecraft.network.syncher.EntityDataSerializers (to be completed).
package net.minecraft.network.syncher;

public class EntityDataSerializers {
}
