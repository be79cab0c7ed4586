// Stand-in (stubs/).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

/** Keeps the colour (argb) of each vertex it is given. */
public class BufferBuilder implements VertexConsumer {
    public final List<Integer> colors = new ArrayList<>();

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        // Positions are dropped; only colours are kept.
        return this;
    }

    @Override
    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        return setColor(alpha << 24 | red << 16 | green << 8 | blue);
    }

    @Override
    public VertexConsumer setColor(int argb) {
        colors.add(argb);
        return this;
    }

    /** The mesh, or null when nothing was drawn. */
    public MeshData build() {
        return colors.isEmpty() ? null : new MeshData(colors.size());
    }
}
