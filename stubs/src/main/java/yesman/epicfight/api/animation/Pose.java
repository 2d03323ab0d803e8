// Stand-in for Epic Fight's Pose: joint transforms by joint name at one moment.
package yesman.epicfight.api.animation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Pose {
    private final Map<String, JointTransform> jointTransformData = new LinkedHashMap<>();

    public void putJointData(String name, JointTransform transform) {
        jointTransformData.put(name, transform);
    }

    /** The joint's transform, or null when the pose has no such joint. */
    public JointTransform get(String jointName) {
        return jointTransformData.get(jointName);
    }

    public Map<String, JointTransform> getJointTransformData() {
        return Collections.unmodifiableMap(jointTransformData);
    }
}
