package com.bridavel.blackflash.client.fx;

import com.bridavel.blackflash.BFConfig;

/**
 * The camera does two things at the impact: it shakes (pitch / yaw / roll)
 * from an accumulated trauma value that decays over time, and on strong hits
 * the field of view punches NARROWER for a moment, then eases back.
 *
 * <p>Trauma adds up across impacts so consecutive shakes never cancel.
 */
public final class CameraFx {

    /**
     * Trauma is clamped to 0..1. It decays at 2.2 per second, so full trauma dies out in about
     * 0.45 s.
     */
    private static float trauma;
    private static long lastNanos = System.nanoTime();

    /** System.nanoTime() when the FOV punch started; negative = idle. */
    private static long punchStart = -1;
    private static final long PUNCH_MS = 320;

    private CameraFx() {}

    public static void impact(float strength) {
        trauma = Math.min(1f, trauma + strength);
        // only strong impacts get the FOV punch
        if (strength >= 0.9f) {
            punchStart = System.nanoTime();
        }
    }

    private static void decay() {
        long now = System.nanoTime();
        float dt = (now - lastNanos) / 1_000_000_000f;
        lastNanos = now;
        trauma = Math.max(0f, trauma - dt * 2.2f);
    }

    /** {pitchDeg, yawDeg, rollDeg} offsets for this frame; null when at rest. */
    public static float[] angles() {
        // Decay only advances when angles() is called; nothing else lowers trauma.
        decay();
        float scale = BFConfig.SCREEN_SHAKE.get().floatValue();
        if (trauma <= 0f || scale <= 0f) return null;

        // Shake grows with trauma squared, so trauma 0.5 gives only a quarter of the full shake.
        float s = trauma * trauma * scale;
        double t = System.nanoTime() / 1_000_000_000.0;
        return new float[]{
                (float) (noise(t * 31, 1) * 3.5 * s),   // pitch
                (float) (noise(t * 29, 7) * 3.0 * s),   // yaw
                (float) (noise(t * 23, 13) * 4.0 * s)   // roll
        };
    }

    /**
     * Multiplier applied to the final FOV: a short narrowing punch, a soft
     * settle-back after it, exactly 1.0 when idle.
     */
    public static double fovFactor() {
        if (punchStart < 0 || !BFConfig.FOV_PUNCH.get()) return 1.0;
        long t = (System.nanoTime() - punchStart) / 1_000_000L;
        if (t >= PUNCH_MS) {
            punchStart = -1;
            return 1.0;
        }
        double k = t / (double) PUNCH_MS;
        if (k < 0.12) {
            // snap in: 1.0 -> 0.84
            return 1.0 - 0.16 * (k / 0.12);
        }
        // ease back with a slight overshoot
        double e = (k - 0.12) / 0.88;
        // At e = 0.5 this is 0.96. It reaches exactly 1.0 at e = 1, so it meets the idle value
        // without a jump.
        return 0.84 + 0.16 * e + 0.04 * Math.sin(e * Math.PI);
    }

    private static double noise(double x, double seed) {
        // Two sines at a 1.7 frequency ratio give a motion that doesn't visibly repeat. Output
        // stays within ±1.
        return Math.sin(x + seed) * 0.6 + Math.sin(x * 1.7 + seed * 2.3) * 0.4;
    }
}
