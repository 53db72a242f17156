package io.github.rentavia.illegalplacement.forge;

import io.github.rentavia.illegalplacement.client.BuildMode;
import io.github.rentavia.illegalplacement.client.BuildRenderer;
import io.github.rentavia.illegalplacement.client.BuildTarget;
import io.github.rentavia.illegalplacement.client.Draw;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Screen-space equivalent of {@link BuildRenderer}'s world-space drawing. The same line segments
 * and colours are projected through the current camera's view-projection onto the 2D GUI canvas.
 */
final class ProjectedOverlay {

	/** Keep line endpoints just in front of the camera plane so they project rather than flip. */
	private static final float NEAR = -0.05F;

	/** The field of view passed to the projection matrix, in degrees. */
	static float fov = 70f;

	private ProjectedOverlay() {}

	/** Draws the build-mode lines and block-entity boxes while build mode is active and no screen is open. */
	static void render(GuiGraphics graphics) {
		Minecraft mc = Minecraft.getInstance();
		if (!BuildMode.isActive() || mc.screen != null) return;

		BuildTarget target = BuildMode.computeTarget(mc.getDeltaTracker().getGameTimeDeltaPartialTick(false));

		Camera camera = mc.gameRenderer.getMainCamera();
		Vec3 cam = Draw.cameraPos(camera);
		Matrix4f projection = mc.gameRenderer.getProjectionMatrix(fov);
		// The conjugate of the camera's unit rotation is its inverse, turning world offsets into
		// view space.
		Quaternionf view = camera.rotation().conjugate(new Quaternionf());
		float guiScale = mc.getWindow().getGuiScale();

		BuildRenderer.Lines out = (from, to, color) -> {
			// Subtract the camera in double before narrowing to float, keeping precision far from
			// the origin.
			Vector3f a = view.transform(new Vector3f((float) (from.x - cam.x), (float) (from.y - cam.y), (float) (from.z - cam.z)));
			Vector3f b = view.transform(new Vector3f((float) (to.x - cam.x), (float) (to.y - cam.y), (float) (to.z - cam.z)));

			// Both behind the camera: cull. One behind: clip it to the near plane so the
			// segment still reaches toward the on-screen end.
			if (a.z > NEAR && b.z > NEAR) return;
			// The view looks along -Z, so z above NEAR is behind or too close to project.
			if (a.z > NEAR) a = clip(b, a);
			else if (b.z > NEAR) b = clip(a, b);

			Vector3f sa = screen(projection, a, graphics);
			Vector3f sb = screen(projection, b, graphics);
			GuiLines.line(graphics, sa.x, sa.y, sb.x, sb.y, color, guiScale);
		};

		BuildRenderer.collect(target, out);
		BuildRenderer.blockEntityBoxes(mc.level, cam, box -> {
			for (Vec3[] edge : BuildRenderer.edges(box)) out.line(edge[0], edge[1], BuildRenderer.BLOCK_ENTITY);
		});
	}

	/** The point on the segment {@code front}→{@code back} where it crosses {@link #NEAR}. */
	private static Vector3f clip(Vector3f front, Vector3f back) {
		// Here front.z <= NEAR < back.z, so the divisor is nonzero and t lies in [0, 1]; z from -1
		// to 1 gives t 0.475.
		float t = (NEAR - front.z) / (back.z - front.z);
		return new Vector3f(front).lerp(back, t);
	}

	/** Projects a camera-relative point to GUI-space pixels. */
	private static Vector3f screen(Matrix4f projection, Vector3f v, GuiGraphics graphics) {
		Vector4f clip = projection.transform(new Vector4f(v, 1f));
		// Perspective divide into normalized device coordinates; w stays positive because kept
		// points are in front.
		float x = clip.x / clip.w;
		float y = clip.y / clip.w;
		// NDC y points up and GUI y down, so y is flipped; x of -1 maps to 0, and 1 to guiWidth.
		return new Vector3f(
			(x * 0.5f + 0.5f) * graphics.guiWidth(),
			(0.5f - y * 0.5f) * graphics.guiHeight(),
			0f
		);
	}
}
