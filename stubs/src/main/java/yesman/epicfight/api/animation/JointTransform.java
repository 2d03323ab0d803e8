// Stand-in for Epic Fight's JointTransform: a joint's translation, rotation and scale in a pose.
package yesman.epicfight.api.animation;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class JointTransform {
    private final Vector3f translation;
    private final Quaternionf rotation;
    private final Vector3f scale;

    public JointTransform(Vector3f translation, Quaternionf rotation, Vector3f scale) {
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
    }

    public static JointTransform empty() {
        return new JointTransform(new Vector3f(), new Quaternionf(), new Vector3f(1.0F, 1.0F, 1.0F));
    }

    /** Mutable: changing the returned objects changes this transform. */
    public Vector3f translation() { return translation; }
    public Quaternionf rotation() { return rotation; }
    public Vector3f scale() { return scale; }

    @Override public String toString() { return "JointTransform[t=" + translation + ", r=" + rotation + ", s=" + scale + "]"; }
}
