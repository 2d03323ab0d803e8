// Stand-in for Mojang's PoseStack: a real stack of JOML pose/normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    // pushPose: copies the top pose
    public void m_85836_() {
        Pose top = stack.peek();
        stack.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    // popPose
    public void m_85849_() {
        // Popping the base pose throws here, while vanilla's popPose removes it and leaves the
        // stack empty.
        if (stack.size() <= 1) throw new IllegalStateException("PoseStack popped past its base pose");
        stack.pop();
    }

    // last
    public Pose m_85850_() {
        return stack.peek();
    }

    public int depth() {
        return stack.size();
    }

    public static final class Pose {
        public final Matrix4f pose;
        public final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }
    }
}
