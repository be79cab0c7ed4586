package com.bridavel.blackflash.client.fx;

import com.bridavel.blackflash.BFConfig;
import com.bridavel.blackflash.client.ClientQte;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Random;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

/**
 * Everything on the SCREEN: the closing ring around the crosshair, the ZONE
 * bar, the title slam with its combo counter, and radial speed lines.
 *
 * <p>Ring animation states:
 * <ul>
 *   <li>approach: a red ring shrinks from outside toward the fixed target
 *       ring around the crosshair.</li>
 *   <li>open: the target brightens and a soft halo appears around it.</li>
 *   <li>hit: a red shockwave expands and fades out.</li>
 *   <li>miss: the target fades grey with a small grey ring.</li>
 * </ul>
 * Speed lines fire on every trigger; the title only for the attacker.
 */
public final class FlashHud {

    private static final float RING_START = 58f;
    private static final float RING_TARGET = 11f;

    private static long titleStart = -1;
    private static int titleCombo;

    private static long linesStart = -1;

    /** Total zone duration in ticks, used to scale the zone bar. */
    private static int zoneTotalTicks = 200;

    private FlashHud() {}

    public static void trigger(int combo, boolean attacker) {
        linesStart = System.nanoTime();
        if (attacker && BFConfig.SHOW_TITLE.get()) {
            titleStart = System.nanoTime();
            titleCombo = combo;
        }
    }

    public static void setZoneTotal(int ticks) {
        zoneTotalTicks = ticks;
    }

    public static void render(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;

        float cx = g.guiWidth() / 2f;
        float cy = g.guiHeight() / 2f;

        if (BFConfig.SPEED_LINES.get()) speedLines(g, cx, cy);
        ring(g, cx, cy);
        zone(g, mc.font, cx);
        title(g, mc.font, cx, cy);
    }

    // --------------------------------------------------------------- ring

    private static void ring(GuiGraphics g, float cx, float cy) {
        if (!ClientQte.active) return;
        Matrix4f m = g.pose().last().pose();
        VertexConsumer vc = g.bufferSource().getBuffer(RenderType.gui());

        float t = ClientQte.elapsedMs();
        int ringMs = ClientQte.ringMs;
        // In the zone the target ring is tinted red.
        boolean zone = ClientQte.zoneRing;

        if (!ClientQte.pressed) {
            // Progress runs to 1.25, so the ring keeps shrinking past the target: r is 11 at p = 1
            // and -0.75 at p = 1.25. The r > 2 check below then hides it.
            float p = Math.min(1.25f, t / ringMs);
            float r = RING_START + (RING_TARGET - RING_START) * p;
            // The window is open while elapsed time is within perfectMs of the ring reaching the
            // target.
            boolean inWindow = Math.abs(t - ringMs) <= ClientQte.perfectMs;

            float appear = Math.min(1f, t / 90f); // fade-in at qte start
            int a = (int) (appear * 255);

            // target ring around the crosshair: pale while the window is open,
            // red in the zone, white otherwise
            int target = inWindow ? 0xFFFFE0E0 : zone ? 0xFFFF3040 : 0xE0FFFFFF;
            annulus(vc, m, cx, cy, 10.25f, 11.75f, withAlpha(target, a));
            if (inWindow) {
                // a soft halo around the target while the window is open
                annulus(vc, m, cx, cy, 12.5f, 15.5f, withAlpha(0xFFFF2030, (int) (a * .55f)));
            }

            // approaching ring: red closing band with a dark core
            if (r > 2f) {
                annulus(vc, m, cx, cy, r - 2.6f, r + 2.6f, withAlpha(0xFFE01020, a));
                annulus(vc, m, cx, cy, r - 1.4f, r + 1.4f, withAlpha(0xFF080002, a));
            }
        } else {
            float since = (System.nanoTime() - ClientQte.outcomeNanos) / 1_000_000f;
            float k = Math.min(1f, since / 350f);
            int a = (int) ((1f - k) * 255);
            if (ClientQte.outcome == ClientQte.Outcome.PENDING_HIT) {
                // red shockwave expanding + thinning
                float r = RING_TARGET + k * 40f;
                annulus(vc, m, cx, cy, r - 3f * (1f - k), r + 3f * (1f - k), withAlpha(0xFFFF1828, a));
                annulus(vc, m, cx, cy, r * 0.6f - 1f, r * 0.6f + 1f, withAlpha(0xFF050000, a));
            } else {
                // miss: target fades + a grey ring
                annulus(vc, m, cx, cy, 10.25f, 11.75f, withAlpha(0xFF707070, a));
                float r = RING_TARGET + k * 6f;
                annulus(vc, m, cx, cy, r - 1f, r + 1f, withAlpha(0xFF505050, (int) (a * .6f)));
            }
        }
        // Flush so the quads written straight into the gui buffer draw now, before the text and
        // fills that follow.
        g.flush();
    }

    // --------------------------------------------------------------- zone

    private static void zone(GuiGraphics g, Font font, float cx) {
        if (!ClientQte.inZone()) return;
        float left = ClientQte.zoneRemaining01(zoneTotalTicks);
        int w = 80;
        int x0 = Math.round(cx - w / 2f);
        int y = 14;
        Component label = Component.translatable("hud.blackflash.zone");
        if (ClientQte.combo > 1) {
            label = label.copy().append(Component.literal("  x" + ClientQte.combo));
        }
        outlined(g, font, label, cx, y - 10, 1f, 0xFFFF2A3A);
        g.fill(x0 - 1, y - 1, x0 + w + 1, y + 3, 0xC0000000);
        g.fill(x0, y, x0 + Math.round(w * left), y + 2, 0xFFE01020);
    }

    // --------------------------------------------------------------- title

    private static void title(GuiGraphics g, Font font, float cx, float cy) {
        if (titleStart < 0) return;
        float t = (System.nanoTime() - titleStart) / 1_000_000f;
        float total = 1150f;
        if (t > total) {
            titleStart = -1;
            return;
        }

        // Slam: scale in fast from 3.4x to 2.2x, brief shake, hold, fade out.
        float pop = t < 110f ? 3.4f - (t / 110f) * 1.2f : 2.2f;
        // Fades out over the last 280 ms, from 870 to 1150.
        float alpha = t > 870f ? 1f - (t - 870f) / 280f : 1f;
        float shake = Math.max(0f, 1f - t / 400f) * 2.5f;
        // Seeded by the 30 ms time slot, so the shake offset holds for 30 ms and then jumps.
        Random r = new Random((long) (t / 30f));
        float sx = (r.nextFloat() - 0.5f) * shake * 2f;
        float sy = (r.nextFloat() - 0.5f) * shake * 2f;

        int a = (int) (alpha * 255);
        Component title = Component.translatable("hud.blackflash.title");
        float y = cy - 58f;

        g.pose().pushPose();
        // A z of 200 puts the title in front of gui elements drawn at lower depth.
        g.pose().translate(cx + sx, y + sy, 200f);
        g.pose().scale(pop, pop, 1f);
        int tw = font.width(title);
        int fx = -tw / 2;
        // black offset copies under a bright-red crisp title
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                if (dx != 0 || dy != 0)
                    g.drawString(font, title, fx + dx, dy, withAlpha(0xFF000000, a), false);
        g.drawString(font, title, fx, 0, withAlpha(0xFFE81828, a), false);
        g.pose().popPose();

        if (titleCombo > 1) {
            Component combo = Component.literal("x" + titleCombo);
            outlined(g, font, combo, cx + sx, y + 26f + sy, 1.6f, withAlpha(0xFFFFE6E6, a));
        }
    }

    // --------------------------------------------------------------- lines

    /**
     * Fast radial speed lines: thin wedges that start partway out from the
     * crosshair and reach past the screen corners, fading out.
     */
    private static void speedLines(GuiGraphics g, float cx, float cy) {
        if (linesStart < 0) return;
        float t = (System.nanoTime() - linesStart) / 1_000_000f;
        float total = 420f;
        if (t > total) {
            linesStart = -1;
            return;
        }
        float fade = 1f - t / total;
        // Radius of 1.2 × the half-diagonal, so the outer ends always pass the screen corners.
        float far = (float) Math.hypot(cx, cy) * 1.2f;
        // Seeded per 40 ms slot, so the lines keep the same layout within a slot and reshuffle at
        // each new one.
        Random r = new Random(linesStart + (long) (t / 40f));
        Matrix4f m = g.pose().last().pose();
        VertexConsumer vc = g.bufferSource().getBuffer(RenderType.gui());
        for (int i = 0; i < 46; i++) {
            double a = r.nextDouble() * Math.PI * 2;
            float inner = far * (0.32f + r.nextFloat() * 0.33f);
            // Angular half-width in radians, giving each wedge a width of about 0.5 to 1.8
            // degrees.
            float half = 0.004f + r.nextFloat() * 0.012f;
            int col = r.nextInt(4) == 0 ? 0xFFC00818 : 0xFF000000;
            int alpha = (int) (fade * (150 + r.nextInt(100)));
            float ix = cx + (float) Math.cos(a) * inner;
            float iy = cy + (float) Math.sin(a) * inner;
            float ox1 = cx + (float) Math.cos(a - half) * far;
            float oy1 = cy + (float) Math.sin(a - half) * far;
            float ox2 = cx + (float) Math.cos(a + half) * far;
            float oy2 = cy + (float) Math.sin(a + half) * far;
            int c = withAlpha(col, alpha);
            vc.addVertex(m, ix, iy, 0f).setColor(c);
            // The inner point is repeated to turn the quad into a triangle that tapers toward the
            // centre.
            vc.addVertex(m, ix, iy, 0f).setColor(c);
            vc.addVertex(m, ox2, oy2, 0f).setColor(c);
            vc.addVertex(m, ox1, oy1, 0f).setColor(c);
        }
        g.flush();
    }

    // --------------------------------------------------------------- helpers

    /** A flat-shaded ring (annulus) made of 72 quads around (cx, cy). */
    private static void annulus(VertexConsumer vc, Matrix4f m, float cx, float cy,
                                float rIn, float rOut, int argb) {
        // Fully transparent or zero-size rings add no vertices.
        if (rOut <= 0f || (argb >>> 24) == 0) return;
        rIn = Math.max(0f, rIn);
        int seg = 72;
        for (int i = 0; i < seg; i++) {
            double a0 = (double) i / seg * Math.PI * 2;
            double a1 = (double) (i + 1) / seg * Math.PI * 2;
            float c0 = (float) Math.cos(a0), s0 = (float) Math.sin(a0);
            float c1 = (float) Math.cos(a1), s1 = (float) Math.sin(a1);
            vc.addVertex(m, cx + c0 * rOut, cy + s0 * rOut, 0f).setColor(argb);
            vc.addVertex(m, cx + c0 * rIn, cy + s0 * rIn, 0f).setColor(argb);
            vc.addVertex(m, cx + c1 * rIn, cy + s1 * rIn, 0f).setColor(argb);
            vc.addVertex(m, cx + c1 * rOut, cy + s1 * rOut, 0f).setColor(argb);
        }
    }

    private static void outlined(GuiGraphics g, Font font, Component text,
                                 float x, float y, float scale, int color) {
        // The outline takes its alpha from the text colour, so both fade together.
        int a = color >>> 24;
        g.pose().pushPose();
        g.pose().translate(x, y, 200f);
        g.pose().scale(scale, scale, 1f);
        int fx = -font.width(text) / 2;
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                if (dx != 0 || dy != 0)
                    g.drawString(font, text, fx + dx, dy, withAlpha(0xFF000000, a), false);
        g.drawString(font, text, fx, 0, color, false);
        g.pose().popPose();
    }

    private static int withAlpha(int argb, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        int base = argb >>> 24;
        // Scales the colour's existing alpha rather than replacing it: 0xE0 (224) at alpha 128
        // becomes 112.
        int a = (base * alpha) / 255;
        return (a << 24) | (argb & 0x00FFFFFF);
    }
}
