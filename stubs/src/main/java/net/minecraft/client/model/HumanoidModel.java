// Stand-in skeleton for net.minecraft.client.model.HumanoidModel (to be completed).
package net.minecraft.client.model;

public class HumanoidModel {
}
