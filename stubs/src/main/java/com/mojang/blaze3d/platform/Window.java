// Stand-in skeleton for com.mojang.blaze3d.platform.Window (to be completed).
package com.mojang.blaze3d.platform;

public class Window {
}
