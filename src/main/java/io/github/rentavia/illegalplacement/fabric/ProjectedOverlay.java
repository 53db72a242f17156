package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.client.BuildRenderer;
import io.github.rentavia.illegalplacement.client.BuildTarget;
import io.github.rentavia.illegalplacement.client.Draw;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;

import org.joml.Matrix3x2fStack;

/**
 * Draws build-mode boxes in screen space, projected from world coordinates. Because these are
 * projected rather than depth-3D, they are never occluded by the world geometry between the
 * camera and the target block.
 */
final class ProjectedOverlay {

    // Clip to this plane in camera space (in front of the camera) before projecting, so edges
    // near the camera don't get flung off-screen by the perspective divide.
    private static final double NEAR = 0.05;

    private ProjectedOverlay() {}

    /** Draws the build target and nearby block-entity boxes; does nothing while a screen is open. */
    static void render(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        if (!BuildMode.isActive() || mc.field_1755 != null) return;

        BuildTarget target = BuildMode.computeTarget(mc.method_61966().method_60637(false));
        class_4184 camera = mc.field_1773.method_19418();
        class_243 cam = Draw.cameraPos(camera);
        class_243 forward = new class_243(camera.method_19335());
        float guiScale = mc.method_22683().method_4495();

        BuildRenderer.Lines out = (a, b, color) -> {
            // This is each end's signed depth along the view direction. Negative means the end is
            // behind the camera.
            double sa = a.method_1020(cam).method_1026(forward);
            double sb = b.method_1020(cam).method_1026(forward);
            if (sa < NEAR && sb < NEAR) return; // entirely behind the near plane
            // The fraction is how far from b toward a the depth drops to NEAR: sb = 1.05 and sa =
            // -0.95 give 0.5, the midpoint, at depth 0.05.
            if (sa < NEAR) a = b.method_35590(a, (sb - NEAR) / (sb - sa));
            else if (sb < NEAR) b = a.method_35590(b, (sa - NEAR) / (sa - sb));

            class_243 pa = mc.field_1773.method_70778(a);
            class_243 pb = mc.field_1773.method_70778(b);
            line(graphics, guiX(pa, graphics), guiY(pa, graphics),
                    guiX(pb, graphics), guiY(pb, graphics), color, guiScale);
        };

        BuildRenderer.collect(target, out);
        // Block-entity edges go through the same near-plane clipping as the target.
        BuildRenderer.blockEntityBoxes(mc.field_1687, cam, box -> {
            for (class_243[] seg : BuildRenderer.edges(box)) {
                out.line(seg[0], seg[1], 0xE6FFBF1A);
            }
        });
    }

    /** Maps NDC x in [-1,1] to GUI x in [0,width]. */
    private static float guiX(class_243 pos, class_332 g) {
        return (float) (pos.field_1352 * 0.5 + 0.5) * g.method_51421();
    }

    private static float guiY(class_243 pos, class_332 g) {
        // GUI y grows downward, so NDC y is flipped: y = 1 maps to 0, the top edge.
        return (float) (0.5 - pos.field_1351 * 0.5) * g.method_51443();
    }

    /** Draws a line from (x1,y1) to (x2,y2) by rotating a fill rect, so the line keeps a
     * constant thickness in physical pixels regardless of the GUI scale. */
    private static void line(class_332 g, float x1, float y1, float x2, float y2, int color, float guiScale) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        // This is the length in physical pixels: 10 GUI units at scale 2 gives 20. Lines shorter
        // than half a pixel are skipped.
        int len = Math.round((float) Math.sqrt(dx * dx + dy * dy) * guiScale);
        if (len == 0) return;

        Matrix3x2fStack pose = g.method_51448();
        // Pushing and popping keeps this line's transform from affecting later draws.
        pose.pushMatrix();
        pose.translate(x1, y1);
        pose.rotate((float) Math.atan2(dy, dx));
        pose.scale(1 / guiScale, 1 / guiScale); // work in physical pixels instead of GUI units
        // The rectangle runs from -1 to 1 across the line, so it is 2 physical pixels thick and
        // centred on the line.
        g.method_25294(0, -1, len, 1, color);
        pose.popMatrix();
    }
}
