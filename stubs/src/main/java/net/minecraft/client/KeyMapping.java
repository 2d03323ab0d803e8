// Stand-in skeleton for net.minecraft.client.KeyMapping (to be completed).
package net.minecraft.client;

public class KeyMapping {
}
