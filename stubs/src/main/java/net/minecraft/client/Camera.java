// Stand-in skeleton for net.minecraft.client.Camera (to be completed).
package net.minecraft.client;

public class Camera {
}
