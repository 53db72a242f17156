package io.github.rentavia.illegalplacement.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import io.github.rentavia.illegalplacement.config.ClientConfig;
import io.github.rentavia.illegalplacement.lock.LockStore;
import io.github.rentavia.illegalplacement.lock.Locks;
import io.github.rentavia.illegalplacement.network.Packets;

import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Build-mode world overlay: the placement preview lines and the see-through outlines around
 * nearby block entities. Drawn only while build mode is active; the geometry comes from
 * {@link #collect} and {@link #blockEntityBoxes} and is fed into {@link Draw}.
 */
public final class BuildRenderer {
    /** Tint for the block-entity outlines. */
    public static final int BLOCK_ENTITY = 0xE6FFBF1A;

    /** Preview outline of the block under the crosshair. */
    private static final int WHITE = 0x8CFFFFFF;
    /** Fragile block under the crosshair. */
    private static final int ORANGE = 0xFFFF8C1A;
    /** Locked block under the crosshair. */
    private static final int GREEN = 0xE673FF99;
    /** Where the block will land. */
    private static final int CYAN = 0xFF40D9FF;
    /** Air-guide edges. */
    private static final int GUIDE = 0x2EFFFFFF;
    /** Placement-face cross: the explicit answer to "which face did I aim at". */
    private static final int CROSS = 0xFFFFD933;

    private BuildRenderer() {
    }

    public static void renderWorld(Camera camera, float partialTick) {
        if (!BuildMode.isActive()) return;
        Minecraft mc = Minecraft.getInstance();
        // Uses the frame's partial tick, and the call also refreshes BuildMode.lastTarget for the
        // HUD and inspect.
        BuildTarget target = BuildMode.computeTarget(partialTick);
        Vec3 cam = Draw.cameraPos(camera);
        PoseStack ps = new PoseStack();
        // Vertices are given in world coordinates; this shift makes them camera-relative.
        ps.translate(-cam.x, -cam.y, -cam.z);
        PoseStack.Pose pose = ps.last();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();

        RenderType linesType = Draw.lines();
        VertexConsumer lines = buffers.getBuffer(linesType);
        collect(target, (from, to, color) -> {
            // Both ends share the segment's direction as the line normal.
            Vec3 normal = to.subtract(from).normalize();
            Draw.lineVertex(lines, pose, from, color, normal);
            Draw.lineVertex(lines, pose, to, color, normal);
        });
        // The lines batch is flushed before the outline quads are drawn.
        buffers.endBatch(linesType);

        // The quad buffer is only fetched once there is a block entity to outline.
        RenderType quadsType = Draw.seeThrough();
        // One-element array so the lambda can assign the lazily fetched buffer.
        VertexConsumer[] quads = new VertexConsumer[1];
        blockEntityBoxes(mc.level, cam, box -> {
            if (quads[0] == null) quads[0] = buffers.getBuffer(quadsType);
            for (Vec3[] e : edges(box)) strip(pose, quads[0], e[0], e[1], cam);
        });
        // Ended only if it was fetched, that is, only if some block entity was outlined.
        if (quads[0] != null) buffers.endBatch(quadsType);
    }

    /**
     * Every line the preview draws: the optional air guide, the aimed block, the placement cell
     * and the cross on the aimed face.
     */
    public static void collect(BuildTarget target, Lines out) {
        Minecraft mc = Minecraft.getInstance();
        if (ClientConfig.showAirGrid) airGrid(mc.level, target.placePos(), out);
        if (target.onBlock()) {
            Packets.BlockInfo info = BuildMode.inspected(target);
            int color = WHITE;
            // Fragile wins over locked, as in the HUD; a frozen-only block stays white.
            if (info != null && info.fragility() != Locks.STABLE) color = ORANGE;
            else if (info != null && (info.flags() & LockStore.LOCK_STATE) != 0) color = GREEN;
            // Inflated 0.004 against the placement box's 0.002, so both stay visible when a
            // replaceable block makes the clicked and placement cells the same.
            box(new AABB(target.clickedPos()).inflate(0.004), color, out);
        }
        box(new AABB(target.placePos()).inflate(0.002), CYAN, out);
        faceCross(target, out);
    }

    /**
     * Faint edges around the empty cells next to the placement cell; opt-in via the guide key.
     */
    private static void airGrid(ClientLevel level,
            BlockPos center, Lines out) {
        var pos = new BlockPos.MutableBlockPos();
        for (int x = -1; x <= 1; x++)
            for (int y = -1; y <= 1; y++)
                for (int z = -1; z <= 1; z++) {
                    // The centre is skipped and only air cells are drawn: at most 26 boxes.
                    if (x == 0 && y == 0 && z == 0) continue;
                    pos.setWithOffset(center, x, y, z);
                    if (!level.getBlockState(pos).isAir()) continue;
                    // Deflated so neighbouring guide boxes leave a small gap instead of sharing
                    // edges.
                    box(new AABB(pos).deflate(0.01), GUIDE, out);
                }
    }

    /** An X across the clicked face: the explicit, unmistakeable statement of which face counts. */
    private static void faceCross(BuildTarget target, Lines out) {
        Direction face = target.face();
        // 0.502 places the cross just outside the face. For an air target this is the cell's face
        // toward the viewer.
        Vec3 center = Vec3.atCenterOf(target.clickedPos()).add(
                face.getStepX() * 0.502,
                face.getStepY() * 0.502,
                face.getStepZ() * 0.502);
        // The face's two in-plane axes.
        Direction a;
        Direction b;
        switch (face.getAxis()) {
            case X -> {
                a = Direction.UP;
                b = Direction.SOUTH;
            }
            case Y -> {
                a = Direction.EAST;
                b = Direction.SOUTH;
            }
            default -> {
                a = Direction.UP;
                b = Direction.EAST;
            }
        }
        // Half-unit axes put center ± u ± v on the face's corners, so each line is a full
        // diagonal.
        Vec3 u = new Vec3(a.getStepX(), a.getStepY(), a.getStepZ()).scale(0.5);
        Vec3 v = new Vec3(b.getStepX(), b.getStepY(), b.getStepZ()).scale(0.5);
        out.line(center.add(u).add(v), center.subtract(u).subtract(v), CROSS);
        out.line(center.add(u).subtract(v), center.subtract(u).add(v), CROSS);
    }

    private static void box(AABB b, int color, Lines out) {
        for (Vec3[] e : edges(b)) out.line(e[0], e[1], color);
    }

    /** The 12 edges of {@code b}, shared by the line and outline paths. */
    public static Vec3[][] edges(AABB b) {
        Vec3[] c = new Vec3[8];
        // Bit 0 picks x, bit 1 y and bit 2 z: i = 5 (binary 101) is (maxX, minY, maxZ).
        for (int i = 0; i < 8; i++) {
            c[i] = new Vec3(
                    (i & 1) == 0 ? b.minX : b.maxX,
                    (i & 2) == 0 ? b.minY : b.maxY,
                    (i & 4) == 0 ? b.minZ : b.maxZ);
        }
        return new Vec3[][]{
                {c[0], c[1]}, {c[2], c[3]}, {c[4], c[5]}, {c[6], c[7]},
                {c[0], c[2]}, {c[1], c[3]}, {c[4], c[6]}, {c[5], c[7]},
                {c[0], c[4]}, {c[1], c[5]}, {c[2], c[6]}, {c[3], c[7]},
        };
    }

    /**
     * Block entities in loaded chunks within the configured radius of {@code cam}, as slightly
     * shrunk boxes. A radius of zero or less turns this off.
     */
    public static void blockEntityBoxes(ClientLevel level, Vec3 cam, Consumer<AABB> out) {
        int radius = ClientConfig.blockEntityRadius;
        if (radius <= 0) return;
        // Squared in double so a large radius cannot overflow int.
        double radiusSq = (double) radius * radius;
        BlockPos origin = BlockPos.containing(cam);
        ChunkPos centerChunk = new ChunkPos(origin);
        // Radius 20 gives 2 chunks each way, a 5 by 5 area; the extra ring covers a camera near a
        // chunk edge.
        int chunkRadius = (radius >> 4) + 1;

        for (int cx = centerChunk.x - chunkRadius; cx <= centerChunk.x + chunkRadius; cx++) {
            for (int cz = centerChunk.z - chunkRadius; cz <= centerChunk.z + chunkRadius; cz++) {
                // false: chunks are never loaded for this, and an unloaded chunk comes back null.
                LevelChunk chunk = level.getChunkSource().getChunk(cx, cz, false);
                if (chunk == null) continue;
                for (BlockEntity be : chunk.getBlockEntities().values()) {
                    BlockPos pos = be.getBlockPos();
                    // The distance runs from the block containing the camera, so the covered area
                    // is a sphere of whole blocks.
                    if (pos.distSqr(origin) > radiusSq) continue;
                    // Deflated so the outline sits just inside the block.
                    out.accept(new AABB(pos).deflate(0.06));
                }
            }
        }
    }

    /**
     * One flat ribbon in place of a line, turned toward the camera. Its width grows with the
     * distance to the camera, with a minimum, so it keeps a steady on-screen size.
     */
    private static void strip(PoseStack.Pose pose, VertexConsumer quads,
            Vec3 a, Vec3 b, Vec3 cam) {
        Vec3 mid = a.add(b).scale(0.5);
        // The half-width is perpendicular to both the edge and the view ray, so the ribbon faces
        // the camera. It is 0.014 at 10 blocks; closer than about 4.3 blocks the 0.006 floor
        // applies.
        Vec3 side = b.subtract(a).cross(mid.subtract(cam)).normalize()
                .scale(Math.max(0.006, mid.distanceTo(cam) * 0.0014));
        Vec3[] corners = {a.add(side), b.add(side), b.subtract(side), a.subtract(side)};
        for (int i = 0; i < 4; i++) quadVertex(pose, quads, corners[i]);
        // The same quad again in reverse order, so it shows from both sides.
        for (int i = 3; i >= 0; i--) quadVertex(pose, quads, corners[i]);
    }

    private static void quadVertex(PoseStack.Pose pose, VertexConsumer quads, Vec3 at) {
        quads.addVertex(pose, (float) at.x, (float) at.y, (float) at.z)
                .setColor(BLOCK_ENTITY)
                .setLight(15728880); // full brightness
    }

    /** Sink for preview geometry, so {@link #collect} is callable without a render context. */
    @FunctionalInterface
    public interface Lines {
        void line(Vec3 from, Vec3 to, int color);
    }
}
