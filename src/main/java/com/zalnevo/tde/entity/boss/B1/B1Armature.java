/*
 * Epic Fight armature for B1 that keeps five joints as fields, each fetched from the joint map by
 * its exact name once, during construction.
 */
package com.zalnevo.tde.entity.boss.B1;

import java.util.Map;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;

public class B1Armature extends Armature
{

    public final Joint sword;
    public final Joint leg_R,leg_L;
    public final Joint hand_L,hand_R;

    public B1Armature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
        super(name, jointNumber, rootJoint, jointMap);
        // These strings must match the joint names in the model data that builds the joint map.
        this.sword = this.getOrLogException(jointMap, "sword");
        this.leg_R = this.getOrLogException(jointMap, "leg_R");
        this.leg_L = this.getOrLogException(jointMap, "leg_L");
        this.hand_L = this.getOrLogException(jointMap, "hand_L");
        this.hand_R = this.getOrLogException(jointMap, "hand_R");
    }
}
