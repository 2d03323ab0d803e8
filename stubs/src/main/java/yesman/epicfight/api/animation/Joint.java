// Stand-in for Epic Fight's Joint: a named node of an armature's joint tree.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Joint {
    private final String name;
    private final int jointId;
    private final List<Joint> subJoints = new ArrayList<>();
    private Joint parent;

    public Joint(String name, int jointId) {
        this.name = name;
        this.jointId = jointId;
    }

    public void addSubJoint(Joint joint) {
        joint.parent = this;
        subJoints.add(joint);
    }

    public String getName() { return name; }
    public int getId() { return jointId; }
    public Joint getParent() { return parent; }
    public List<Joint> getSubJoints() { return Collections.unmodifiableList(subJoints); }

    @Override public String toString() { return "Joint[" + name + "#" + jointId + "]"; }
}
