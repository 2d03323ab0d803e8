// Stand-in skeleton for com.mojang.blaze3d.vertex.PoseStack (to be completed).
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
