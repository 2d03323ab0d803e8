// Stand-in skeleton for net.minecraft.network.syncher.EntityDataAccessor (to be completed).
package net.minecraft.network.syncher;

public class EntityDataAccessor {
}
