// Stand-in for Epic Fight's HumanoidArmature: the biped armature with its named limb joints.
package yesman.epicfight.model.armature;

import java.util.List;
import java.util.Map;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;

public class HumanoidArmature extends Armature {
    /** Joint names of the biped, parent before child; Armatures builds BIPED from them. */
    public static final List<String> JOINT_NAMES = List.of("Root", "Torso", "Chest", "Head",
            "Shoulder_R", "Arm_R", "Elbow_R", "Hand_R", "Tool_R", "Shoulder_L", "Arm_L", "Elbow_L", "Hand_L", "Tool_L",
            "Thigh_R", "Leg_R", "Knee_R", "Thigh_L", "Leg_L", "Knee_L");

    public final Joint thighR, legR, kneeR, thighL, legL, kneeL;
    public final Joint torso, chest, head;
    public final Joint shoulderR, armR, elbowR, handR, toolR;
    public final Joint shoulderL, armL, elbowL, handL, toolL;

    public HumanoidArmature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
        super(name, jointNumber, rootJoint, jointMap);
        this.torso = getOrLogException(jointMap, "Torso");
        this.chest = getOrLogException(jointMap, "Chest");
        this.head = getOrLogException(jointMap, "Head");
        this.shoulderR = getOrLogException(jointMap, "Shoulder_R");
        this.armR = getOrLogException(jointMap, "Arm_R");
        this.elbowR = getOrLogException(jointMap, "Elbow_R");
        this.handR = getOrLogException(jointMap, "Hand_R");
        this.toolR = getOrLogException(jointMap, "Tool_R");
        this.shoulderL = getOrLogException(jointMap, "Shoulder_L");
        this.armL = getOrLogException(jointMap, "Arm_L");
        this.elbowL = getOrLogException(jointMap, "Elbow_L");
        this.handL = getOrLogException(jointMap, "Hand_L");
        this.toolL = getOrLogException(jointMap, "Tool_L");
        this.thighR = getOrLogException(jointMap, "Thigh_R");
        this.legR = getOrLogException(jointMap, "Leg_R");
        this.kneeR = getOrLogException(jointMap, "Knee_R");
        this.thighL = getOrLogException(jointMap, "Thigh_L");
        this.legL = getOrLogException(jointMap, "Leg_L");
        this.kneeL = getOrLogException(jointMap, "Knee_L");
    }
}
