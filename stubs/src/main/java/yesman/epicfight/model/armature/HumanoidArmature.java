// Stand-in skeleton for yesman.epicfight.model.armature.HumanoidArmature (to be completed).
package yesman.epicfight.model.armature;

public class HumanoidArmature {
}
