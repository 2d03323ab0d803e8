// Stand-in for Epic Fight's Armature: a joint tree whose joints are found by name or id.
package yesman.epicfight.api.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

public class Armature {
    private static final Logger LOGGER = LoggerFactory.getLogger("EpicFight/Armature");
    private final String name;
    private final Joint rootJoint;
    private final Map<String, Joint> jointsByName;

    public Armature(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap) {
        this.name = name;
        this.rootJoint = rootJoint;
        this.jointsByName = jointMap;
    }

    /**
     * The named joint. No armature files are loaded here, so a joint the asset would have held is
     * logged and then created under the root joint, keeping the subclass's joint fields usable.
     */
    protected Joint getOrLogException(Map<String, Joint> jointMap, String name) {
        Joint joint = jointMap.get(name);
        if (joint == null) {
            LOGGER.warn("Armature {} has no joint named {}; adding it under {}", this.name, name, rootJoint.getName());
            joint = new Joint(name, jointMap.size());
            rootJoint.addSubJoint(joint);
            jointMap.put(name, joint);
        }
        return joint;
    }

    /** The joint with that name, or null. */
    public Joint searchJointByName(String name) {
        return jointsByName.get(name);
    }

    public Joint searchJointById(int id) {
        for (Joint joint : jointsByName.values()) if (joint.getId() == id) return joint;
        return null;
    }

    /** One matrix per joint (by id); identity, since no animation data moves the joints. */
    public OpenMatrix4f[] getPoseMatrices() {
        OpenMatrix4f[] matrices = new OpenMatrix4f[getJointNumber()];
        for (int i = 0; i < matrices.length; i++) matrices[i] = new OpenMatrix4f();
        return matrices;
    }

    public int getJointNumber() { return jointsByName.size(); }
    public Joint getRootJoint() { return rootJoint; }
    public Map<String, Joint> getJoints() { return Collections.unmodifiableMap(new LinkedHashMap<>(jointsByName)); }
    public String getName() { return name; }

    @Override public String toString() { return "Armature[" + name + ", " + getJointNumber() + " joints]"; }
}
