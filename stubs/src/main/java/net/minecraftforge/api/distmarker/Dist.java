// Stand-in skeleton for net.minecraftforge.api.distmarker.Dist (to be completed).
package net.minecraftforge.api.distmarker;

public class Dist {
}
