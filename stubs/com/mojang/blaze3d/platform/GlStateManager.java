// Stand-in (stubs/).
package com.mojang.blaze3d.platform;

/** GL calls: they do nothing here. */
public final class GlStateManager {
    private GlStateManager() {}

    /**
     * Empty here; the real methods make the GL calls.
     */
    public static void _glBindFramebuffer(int target, int framebuffer) {
    }

    public static void _glBlitFrameBuffer(int srcX0, int srcY0, int srcX1, int srcY1,
                                          int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
    }
}
