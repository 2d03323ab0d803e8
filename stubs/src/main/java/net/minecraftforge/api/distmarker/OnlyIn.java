// Stand-in skeleton for net.minecraftforge.api.distmarker.OnlyIn (to be completed).
package net.minecraftforge.api.distmarker;

public class OnlyIn {
}
