package io.github.rentavia.illegalplacement.client;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

/** Small helpers for emitting overlay line geometry. */
public final class Draw {
    private Draw() {}

    public static class_243 cameraPos(class_4184 camera) {
        return camera.method_19326();
    }

    static class_1921 lines() {
        return class_1921.method_23594();
    }

    static class_1921 seeThrough() {
        return class_1921.method_49046();
    }

    /**
     * Narrows the double position and normal to float and chains color and normal onto the same
     * vertex, so each call needs all three values.
     */
    static void lineVertex(class_4588 lines, class_4587.class_4665 pose, class_243 at, int color, class_243 normal) {
        lines.method_56824(pose, (float) at.field_1352, (float) at.field_1351, (float) at.field_1350)
                .method_39415(color)
                .method_60831(pose, (float) normal.field_1352, (float) normal.field_1351, (float) normal.field_1350);
    }
}
