/*
 * Wraps the camera position lookup, the two render types used for overlays and a single-vertex
 * writer, so callers emit line geometry through one place.
 */
package io.github.rentavia.illegalplacement.client;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.client.Camera;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** Small helpers for emitting overlay line geometry. */
public final class Draw {
    private Draw() {}

    public static Vec3 cameraPos(Camera camera) {
        return camera.getPosition();
    }

    static RenderType lines() {
        return RenderType.lines();
    }

    static RenderType seeThrough() {
        return RenderType.textBackgroundSeeThrough();
    }

    /**
     * Writes one vertex, narrowing the position and normal from double to float; the same pose
     * transforms both, and the packed int color passes through unchanged.
     */
    static void lineVertex(VertexConsumer lines, PoseStack.Pose pose, Vec3 at, int color, Vec3 normal) {
        lines.addVertex(pose, (float) at.x, (float) at.y, (float) at.z)
                .setColor(color)
                .setNormal(pose, (float) normal.x, (float) normal.y, (float) normal.z);
    }
}
