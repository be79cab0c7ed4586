// Stand-in (stubs/).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

/** GL state: the calls do nothing here. */
public final class RenderSystem {
    private RenderSystem() {}

    /**
     * Empty here; the real RenderSystem sets the shader and GL state.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(int src, int dst) {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean write) {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void resetTextureMatrix() {
    }
}
