package io.github.rentavia.illegalplacement.forge;

import net.minecraft.client.gui.GuiGraphics;

import org.joml.Matrix3x2fStack;

/** Screen-space line drawing shared by the projected overlays. */
final class GuiLines {

	private GuiLines() {}

	/** A line two device pixels thick from (x1,y1) to (x2,y2) in GUI coordinates. */
	static void line(GuiGraphics graphics, float x1, float y1, float x2, float y2, int color, float guiScale) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		// Length in device pixels, e.g. 10 GUI units at scale 2 gives 20; a length that rounds to
		// zero draws nothing.
		int length = Math.round((float) Math.sqrt(dx * dx + dy * dy) * guiScale);
		if (length == 0) return;

		Matrix3x2fStack pose = graphics.pose();
		pose.pushMatrix();
		pose.translate(x1, y1);
		pose.rotate((float) Math.atan2(dy, dx));
		// Back to device pixels, so fill from -1 to 1 is two pixels thick.
		pose.scale(1f / guiScale, 1f / guiScale);
		graphics.fill(0, -1, length, 1, color);
		pose.popMatrix();
	}
}
