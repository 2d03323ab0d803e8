/*
 * Armature for the b2 boss that looks up five named joints once, at construction, and exposes them
 * as final fields for animation code, such as the weapon and left-hand joints.
 */
package com.zalnevo.tde.entity.boss.b2;

import java.util.Map;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;

public class B2Armature extends Armature {
    public final Joint weapon;
    public final Joint leg_R;
    public final Joint leg_L;
    public final Joint hand_L;
    public final Joint hand_R;
    public B2Armature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
        super(name, jointNumber, rootJoint, jointMap);
        // Each joint is read from the map by its exact name.
        this.weapon = super.getOrLogException(jointMap,"weapon");
        this.leg_R = super.getOrLogException(jointMap,"leg_R");
        this.leg_L = super.getOrLogException(jointMap,"leg_L");
        this.hand_L = super.getOrLogException(jointMap,"hand_L");
        this.hand_R = super.getOrLogException(jointMap,"hand_R");
    }
}
