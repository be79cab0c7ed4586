package com.bridavel.blackflash.client.fx;

import com.bridavel.blackflash.BFConfig;
import com.bridavel.blackflash.BlackFlash;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlConst;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * The client-only screen treatment of a landed Black Flash: the screen-space
 * {@code impact.json} post chain, optionally holding a frozen copy of the frame.
 *
 * <p>Phase 0 / 1 / 2 are passed to the shader as its {@code Phase} uniform. {@code Freeze
 * Frame} holds the captured frame for the opening beats; {@code Reduce Flashing} downgrades
 * to a single faint, fading frame. If the shader cannot be built, a plain screen tint is
 * drawn instead.</p>
 */
public final class ImpactFrame {

    private static final Logger LOG = LogUtils.getLogger();

    private static final ResourceLocation CHAIN =
            BlackFlash.id("shaders/post/impact.json");

    /** How long the post-effect holds the frozen frame before unfreezing. */
    private static final long FREEZE_MS = 140;
    /** Total effect duration -- must match the decay normalization in render(). */
    private static final long TOTAL_MS = 480;

    /** Built lazily on first use; {@link #invalidate()} drops it. */
    private static PostChain chain;
    private static boolean chainFailed;
    /**
     * -1 never equals a real size, so the first chain() call always resizes the chain.
     */
    private static int chainW = -1, chainH = -1;

    /** Snapshot of the already-rendered, pre-effect frame used for the hold blit. */
    private static TextureTarget frozen;
    private static boolean captured;
    /**
     * Negative means idle; render() returns at once until trigger() queues a start.
     */
    private static long startNanos = -1;
    private static boolean pendingStart;
    /**
     * Counts frames since the start. Only the first three are capped.
     */
    private static int frameIndex;
    /** Per-hit shader seed (0..100). */
    private static float seed;

    private ImpactFrame() {}

    /** Queued by the packet handler; the effect starts at the next rendered frame. */
    public static void trigger(long seedBits) {
        if (!BFConfig.IMPACT_FRAME.get()) return;
        // Only queues the start, so the clock begins at the first rendered frame rather than when
        // the packet is handled.
        pendingStart = true;
        // Cleared so that a retrigger during a running effect takes a fresh snapshot instead of
        // reusing the old one.
        captured = false;
        // Only the low 16 bits are used, scaled onto 0..100. For example, 0xFFFF gives 100 and
        // 0x8000 gives about 50.0.
        seed = (seedBits & 0xFFFFL) / 65535f * 100f;
    }

    /** Create the post chain + freeze target ahead of time so the first flash doesn't
     *  have to build them. */
    public static void preload() {
        if (!BFConfig.IMPACT_FRAME.get()) return;
        Minecraft mc = Minecraft.getInstance();
        chain(mc, mc.getMainRenderTarget());
        ensureFrozen(mc.getMainRenderTarget());
    }

    private static long elapsed() {
        return (System.nanoTime() - startNanos) / 1_000_000L;
    }

    /** Drops the post chain so it is rebuilt on next use. */
    public static void invalidate() {
        if (chain != null) chain.close();
        chain = null;
        chainFailed = false;
        chainW = chainH = -1;
    }

    public static void render(GuiGraphics g, float partialTick) {
        if (pendingStart) {
            pendingStart = false;
            startNanos = System.nanoTime();
            frameIndex = 0;
        }
        if (startNanos < 0) return;
        long real = elapsed();
        // Cap the first frames to a nominal ~46ms step so a long frame can't skip
        // the opening beats.
        long t = frameIndex < 3 ? Math.min(real, frameIndex * 46L) : real;
        frameIndex++;
        // Past TOTAL_MS the effect returns to idle, and later calls stop at the startNanos check.
        if (t >= TOTAL_MS) {
            startNanos = -1;
            return;
        }
        boolean reduce = BFConfig.REDUCE_FLASHING.get();
        boolean freeze = BFConfig.FREEZE_FRAME.get() && !reduce;

        // Phase/intensity beats: 0 -> 1 -> 0, then phase 2 with decay.
        float phase, intensity;
        if (reduce) {
            // One faint, fading frame: no sequence, no flashing.
            phase = 2f;
            // Linear fade from 0.55 at t=0 down to 0 at TOTAL_MS.
            intensity = 0.55f * (1f - t / (float) TOTAL_MS);
        } else if (t < 45) {
            phase = 0f; intensity = 1f;
        } else if (t < 90) {
            phase = 1f; intensity = 1f;
        } else if (t < FREEZE_MS) {
            phase = 0f; intensity = 1f;
        } else {                                              // squared decay
            phase = 2f;
            // k runs from 0 at 140 ms to 1 at 480 ms. For example, t=310 gives k=0.5 and intensity
            // 0.9*0.25 = 0.225.
            float k = (t - FREEZE_MS) / (float) (TOTAL_MS - FREEZE_MS);
            intensity = 0.9f * (1f - k) * (1f - k);
        }

        Minecraft mc = Minecraft.getInstance();
        RenderTarget main = mc.getMainRenderTarget();
        PostChain pc = chain(mc, main);
        if (pc == null) {
            fallback(g, phase, intensity);
            return;
        }

        // The first frame of the hold copies the live frame into frozen. Later hold frames copy it
        // back over main before the pass, so the world appears still.
        if (freeze && t < FREEZE_MS) {
            ensureFrozen(main);
            if (!captured) {
                blit(main, frozen);
                captured = true;
            } else {
                blit(frozen, main);   // composite the frozen world under the impact
            }
        }

        pc.setUniform("Intensity", intensity);
        pc.setUniform("Phase", phase);
        pc.setUniform("Seed", seed);
        pc.setUniform("Progress", t / (float) TOTAL_MS);

        // Run the pass without blending or depth test, then restore the depth test.
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.resetTextureMatrix();
        pc.process(partialTick);
        // process() leaves its own framebuffer bound, so main is rebound for the drawing that
        // follows.
        main.bindWrite(true);
        RenderSystem.enableDepthTest();
    }

    private static PostChain chain(Minecraft mc, RenderTarget main) {
        // A failed build stays failed until invalidate(), so the build is not retried every frame.
        if (chainFailed) return null;
        if (chain == null) {
            try {
                chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(),
                        main, CHAIN);
            } catch (Exception e) {
                LOG.warn("[Black Flash] Impact frame shader unavailable, using the simple overlay instead", e);
                chainFailed = true;
                return null;
            }
        }
        // Keeps the chain's targets matched to the main target after a window resize.
        if (chainW != main.width || chainH != main.height) {
            chain.resize(main.width, main.height);
            chainW = main.width;
            chainH = main.height;
        }
        return chain;
    }

    private static void ensureFrozen(RenderTarget main) {
        if (frozen == null) {
            // Colour-only target without depth, since blit() copies only the colour buffer.
            frozen = new TextureTarget(main.width, main.height, false, Minecraft.ON_OSX);
        } else if (frozen.width != main.width || frozen.height != main.height) {
            frozen.resize(main.width, main.height, Minecraft.ON_OSX);
        }
    }

    /** Full-viewport nearest blit between two color targets; restores main framebuffer. */
    private static void blit(RenderTarget from, RenderTarget to) {
        GlStateManager._glBindFramebuffer(GlConst.GL_READ_FRAMEBUFFER, from.frameBufferId);
        GlStateManager._glBindFramebuffer(GlConst.GL_DRAW_FRAMEBUFFER, to.frameBufferId);
        GlStateManager._glBlitFrameBuffer(
                0, 0, from.width, from.height,
                0, 0, to.width, to.height,
                GlConst.GL_COLOR_BUFFER_BIT, GlConst.GL_NEAREST);
        GlStateManager._glBindFramebuffer(GlConst.GL_FRAMEBUFFER, 0);
        // Leaves the main target bound for writing, whatever was bound before the call.
        Minecraft.getInstance().getMainRenderTarget().bindWrite(true);
    }

    /** Shader failed to build: a plain screen-tint stand-in per phase. */
    private static void fallback(GuiGraphics g, float phase, float intensity) {
        int w = g.guiWidth(), h = g.guiHeight();
        // Intensity is clamped to 1 and mapped to 0..255. Each phase then caps alpha at 200, at
        // 225, or at 45% of that value.
        int alpha = (int) (Math.min(1f, intensity) * 255);
        if (phase < 0.5f) {
            g.fill(0, 0, w, h, (Math.min(200, alpha) << 24) | 0xB0000C);
        } else if (phase < 1.5f) {
            g.fill(0, 0, w, h, (Math.min(225, alpha) << 24) | 0x50000);
        } else {
            g.fill(0, 0, w, h, ((int) (alpha * 0.45f) << 24) | 0x8C0008);
        }
    }
}
