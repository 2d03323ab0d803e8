// Stand-in skeleton for net.minecraftforge.network.simple.SimpleChannel (to be completed).
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
