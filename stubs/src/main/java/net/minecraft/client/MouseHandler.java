// Stand-in skeleton for net.minecraft.client.MouseHandler (to be completed).
package net.minecraft.client;

public class MouseHandler {
}
