package io.github.rentavia.illegalplacement.fabric;

import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.client.BuildRenderer;
import io.github.rentavia.illegalplacement.client.BuildTarget;
import io.github.rentavia.illegalplacement.client.Draw;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.Vec3;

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
    static void render(GuiGraphics graphics) {
        Minecraft mc = Minecraft.getInstance();
        if (!BuildMode.isActive() || mc.screen != null) return;

        BuildTarget target = BuildMode.computeTarget(mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));
        Camera camera = mc.gameRenderer.getMainCamera();
        Vec3 cam = Draw.cameraPos(camera);
        Vec3 forward = new Vec3(camera.getLookVector());
        float guiScale = mc.getWindow().getGuiScale();

        BuildRenderer.Lines out = (a, b, color) -> {
            // This is each end's signed depth along the view direction. Negative means the end is
            // behind the camera.
            double sa = a.subtract(cam).dot(forward);
            double sb = b.subtract(cam).dot(forward);
            if (sa < NEAR && sb < NEAR) return; // entirely behind the near plane
            // The fraction is how far from b toward a the depth drops to NEAR: sb = 1.05 and sa =
            // -0.95 give 0.5, the midpoint, at depth 0.05.
            if (sa < NEAR) a = b.lerp(a, (sb - NEAR) / (sb - sa));
            else if (sb < NEAR) b = a.lerp(b, (sa - NEAR) / (sa - sb));

            Vec3 pa = mc.gameRenderer.projectPointToScreen(a);
            Vec3 pb = mc.gameRenderer.projectPointToScreen(b);
            line(graphics, guiX(pa, graphics), guiY(pa, graphics),
                    guiX(pb, graphics), guiY(pb, graphics), color, guiScale);
        };

        BuildRenderer.collect(target, out);
        // Block-entity edges go through the same near-plane clipping as the target.
        BuildRenderer.blockEntityBoxes(mc.level, cam, box -> {
            for (Vec3[] seg : BuildRenderer.edges(box)) {
                out.line(seg[0], seg[1], BuildRenderer.BLOCK_ENTITY);
            }
        });
    }

    /** Maps NDC x in [-1,1] to GUI x in [0,width]. */
    private static float guiX(Vec3 pos, GuiGraphics g) {
        return (float) (pos.x * 0.5 + 0.5) * g.guiWidth();
    }

    private static float guiY(Vec3 pos, GuiGraphics g) {
        // GUI y grows downward, so NDC y is flipped: y = 1 maps to 0, the top edge.
        return (float) (0.5 - pos.y * 0.5) * g.guiHeight();
    }

    /** Draws a line from (x1,y1) to (x2,y2) by rotating a fill rect, so the line keeps a
     * constant thickness in physical pixels regardless of the GUI scale. */
    private static void line(GuiGraphics g, float x1, float y1, float x2, float y2, int color, float guiScale) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        // This is the length in physical pixels: 10 GUI units at scale 2 gives 20. Lines shorter
        // than half a pixel are skipped.
        int len = Math.round((float) Math.sqrt(dx * dx + dy * dy) * guiScale);
        if (len == 0) return;

        Matrix3x2fStack pose = g.pose();
        // Pushing and popping keeps this line's transform from affecting later draws.
        pose.pushMatrix();
        pose.translate(x1, y1);
        pose.rotate((float) Math.atan2(dy, dx));
        pose.scale(1 / guiScale, 1 / guiScale); // work in physical pixels instead of GUI units
        // The rectangle runs from -1 to 1 across the line, so it is 2 physical pixels thick and
        // centred on the line.
        g.fill(0, -1, len, 1, color);
        pose.popMatrix();
    }
}
