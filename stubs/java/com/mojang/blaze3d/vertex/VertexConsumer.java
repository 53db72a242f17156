/* Stand-in for Mojang's VertexConsumer (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

/**
 * Unlike the game's interface, it has no texture or overlay setters such as setUv.
 */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int argb);

    VertexConsumer setNormal(float x, float y, float z);

    VertexConsumer setLight(int packedLight);

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f v = pose.pose().transformPosition(x, y, z, new Vector3f());
        return addVertex(v.x, v.y, v.z);
    }

    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f v = pose.transformNormal(x, y, z, new Vector3f());
        return setNormal(v.x, v.y, v.z);
    }
}
