// Stand-in skeleton for net.minecraft.network.syncher.SynchedEntityData (to be completed).
package net.minecraft.network.syncher;

public class SynchedEntityData {
}
