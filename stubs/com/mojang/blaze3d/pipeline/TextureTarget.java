// Stand-in (stubs/).
package com.mojang.blaze3d.pipeline;

public class TextureTarget extends RenderTarget {
    /**
     * useDepth and clearError are ignored here; the real class also creates its GL buffers.
     */
    public TextureTarget(int width, int height, boolean useDepth, boolean clearError) {
        super(width, height);
    }
}
