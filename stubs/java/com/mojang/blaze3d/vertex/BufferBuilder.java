/* Stand-in for Mojang's BufferBuilder (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.vertex;

/**
 * Takes vertices of one format and counts them (the stand-in draws no pixels). As in the game,
 * each vertex must get every element of the format; elements outside it are skipped.
 */
public class BufferBuilder implements VertexConsumer {
    public static final int POSITION = 1, COLOR = 2, NORMAL = 4, LIGHT = 8;
    private final int format;
    private int elements;
    private int vertices;

    public BufferBuilder(int format) {
        this.format = format;
    }

    private VertexConsumer element(int element) {
        if (vertices == 0) throw new IllegalStateException("Not building a vertex");
        elements |= element & format;
        return this;
    }

    private void endVertex() {
        if (vertices > 0 && elements != format) throw new IllegalStateException("Missing elements in vertex " + vertices);
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        endVertex();
        vertices++;
        elements = 0;
        return element(POSITION);
    }

    @Override
    public VertexConsumer setColor(int argb) {
        return element(COLOR);
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        return element(NORMAL);
    }

    @Override
    public VertexConsumer setLight(int packedLight) {
        return element(LIGHT);
    }

    /** Ends the last vertex; the number of vertices built. */
    public int build() {
        endVertex();
        return vertices;
    }
}
