// Stand-in (stubs/).
package com.mojang.blaze3d.pipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A framebuffer; it keeps the uniforms of each post pass run on it. */
public abstract class RenderTarget {
    private static int nextId = 1;
    public final List<Map<String, Float>> postPasses = new ArrayList<>();
    public int width;
    public int height;
    public int frameBufferId = nextId++;

    protected RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resize(int width, int height, boolean clearError) {
        this.width = width;
        this.height = height;
    }

    /**
     * Does nothing here; the real target binds its GL framebuffer.
     */
    public void bindWrite(boolean setViewport) {
    }
}
