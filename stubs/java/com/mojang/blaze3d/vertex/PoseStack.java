/* Stand-in for Mojang's PoseStack (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class PoseStack {
    /**
     * Only one pose is kept, unlike the game's PoseStack, which has pushPose and popPose.
     */
    private final Pose last = new Pose();

    public void translate(double x, double y, double z) {
        last.pose.translate((float) x, (float) y, (float) z);
    }

    public Pose last() {
        return last;
    }

    public static final class Pose {
        private final Matrix4f pose = new Matrix4f();
        private final Matrix3f normal = new Matrix3f();

        Pose() {
        }

        public Matrix4f pose() {
            return pose;
        }

        public Vector3f transformNormal(float x, float y, float z, Vector3f out) {
            return normal.transform(x, y, z, out).normalize();
        }
    }
}
