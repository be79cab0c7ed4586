// Stand-in (stubs/).
package com.mojang.blaze3d.vertex;

/** Counts the vertices it draws. */
public final class BufferUploader {
    public static long drawnVertices;

    private BufferUploader() {}

    public static void drawWithShader(MeshData mesh) {
        drawnVertices += mesh.vertexCount();
    }
}
