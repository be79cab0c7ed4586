/*
 * Declares the mod's two NeoForge config specs, both built once in the static initializer. The
 * common spec holds gameplay tuning: trigger chances, ring timing, damage, Zone length, cooldown,
 * PvP and latency grace. The client spec holds toggles for the visual effects. Each entry is made
 * by a builder chain of comment, translation key, then define or defineInRange, and build() turns
 * each builder's entries into one spec. Other code reads the current values through the public
 * static handles.
 */
package com.bridavel.blackflash;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class BFConfig {

    public static final ModConfigSpec COMMON_SPEC;

    public static final ModConfigSpec.BooleanValue ENABLED;

    /**
     * A probability stored as a fraction, limited to 0.0–1.0, so the default 0.05 means one
     * qualifying hit in twenty on average.
     */
    public static final ModConfigSpec.DoubleValue TRIGGER_CHANCE;
    public static final ModConfigSpec.DoubleValue ZONE_TRIGGER_CHANCE;
    public static final ModConfigSpec.DoubleValue MIN_ATTACK_STRENGTH;
    /**
     * Whole milliseconds, limited to 200–3000.
     */
    public static final ModConfigSpec.IntValue RING_MS;
    /**
     * With the default 520 ms ring, a jitter of 0.2 means a closing time anywhere from 416 to 624
     * ms, by the entry's own description.
     */
    public static final ModConfigSpec.DoubleValue RING_JITTER;
    /**
     * A half-width, so the default 70 accepts presses from 70 ms early to 70 ms late, a 140 ms
     * span in all.
     */
    public static final ModConfigSpec.IntValue PERFECT_WINDOW_MS;
    /**
     * The lower bound of 1.0 means the Zone can only widen the window: 70 ms times the default 1.6
     * gives a 112 ms half-width.
     */
    public static final ModConfigSpec.DoubleValue ZONE_WINDOW_MULTIPLIER;

    /**
     * The floor of 1.0 keeps the strike from ever doing less than the charged hit it is based on.
     */
    public static final ModConfigSpec.DoubleValue DAMAGE_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue KNOCKBACK;

    /**
     * Counted in seconds, unlike COOLDOWN_TICKS below which counts game ticks; 0 is allowed.
     */
    public static final ModConfigSpec.IntValue ZONE_SECONDS;
    /**
     * At the standard 20 ticks per second the default 10 ticks is half a second, and the upper
     * bound 1200 is one minute.
     */
    public static final ModConfigSpec.IntValue COOLDOWN_TICKS;

    public static final ModConfigSpec.BooleanValue ALLOW_PVP;
    /**
     * The minimum of 50 means the grace can never be set to zero.
     */
    public static final ModConfigSpec.IntValue LATENCY_GRACE_MS;

    /**
     * Built from its own builder c, so its entries go to the separate CLIENT config type and none
     * of them mix with the gameplay entries.
     */
    public static final ModConfigSpec CLIENT_SPEC;

    public static final ModConfigSpec.BooleanValue IMPACT_FRAME;
    public static final ModConfigSpec.BooleanValue FREEZE_FRAME;
    public static final ModConfigSpec.BooleanValue REDUCE_FLASHING;
    public static final ModConfigSpec.DoubleValue SCREEN_SHAKE;
    public static final ModConfigSpec.BooleanValue FOV_PUNCH;
    public static final ModConfigSpec.BooleanValue SHOW_TITLE;
    public static final ModConfigSpec.BooleanValue SPEED_LINES;
    public static final ModConfigSpec.BooleanValue WORLD_BOLTS;

    /**
     * Gives every entry the same translation prefix, so key("ringMs") yields
     * "blackflash.configuration.ringMs", matching the entry name after the prefix.
     */
    private static String key(String name) {
        return "blackflash.configuration." + name;
    }

    static {
        // One builder per spec: anything defined on b ends up only in COMMON_SPEC.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        ENABLED = b.comment("Enable the Black Flash mechanic.").translation(key("enabled")).define("enabled", true);

        TRIGGER_CHANCE = b
                .comment("Chance (0-1) that a full-strength melee hit opens the timing ring.")
                .translation(key("triggerChance"))
                .defineInRange("triggerChance", 0.05, 0.0, 1.0);
        ZONE_TRIGGER_CHANCE = b
                .comment("Chance (0-1) while you are in the Zone (after landing a Black Flash).")
                .translation(key("zoneTriggerChance"))
                .defineInRange("zoneTriggerChance", 0.20, 0.0, 1.0);
        MIN_ATTACK_STRENGTH = b
                .comment("Minimum attack charge (0-1) needed for a hit to count.")
                .translation(key("minAttackStrength"))
                .defineInRange("minAttackStrength", 0.9, 0.0, 1.0);
        RING_MS = b
                .comment("Milliseconds the ring takes to close on the crosshair.")
                .translation(key("ringMs"))
                .defineInRange("ringMs", 520, 200, 3000);
        RING_JITTER = b
                .comment("Random variation of the ring speed (0.2 = +/-20%) so it can't be memorised.")
                .translation(key("ringJitter"))
                .defineInRange("ringJitter", 0.20, 0.0, 0.5);
        PERFECT_WINDOW_MS = b
                .comment("Half-width in ms of the perfect timing window.")
                .translation(key("perfectWindowMs"))
                .defineInRange("perfectWindowMs", 70, 10, 500);
        ZONE_WINDOW_MULTIPLIER = b
                .comment("Perfect window multiplier while in the Zone.")
                .translation(key("zoneWindowMultiplier"))
                .defineInRange("zoneWindowMultiplier", 1.6, 1.0, 5.0);

        DAMAGE_MULTIPLIER = b
                .comment("Damage of the Black Flash strike as a multiple of your fully charged hit (2.5 = 2.5x).")
                .translation(key("damageMultiplier"))
                .defineInRange("damageMultiplier", 2.5, 1.0, 20.0);
        KNOCKBACK = b
                .comment("Knockback strength of a Black Flash.")
                .translation(key("knockback"))
                .defineInRange("knockback", 1.4, 0.0, 10.0);

        ZONE_SECONDS = b
                .comment("Seconds the Zone lasts after each Black Flash.")
                .translation(key("zoneSeconds"))
                .defineInRange("zoneSeconds", 10, 0, 120);
        COOLDOWN_TICKS = b
                .comment("Ticks after a timing ring before another one can appear.")
                .translation(key("cooldownTicks"))
                .defineInRange("cooldownTicks", 10, 0, 1200);

        ALLOW_PVP = b
                .comment("Allow Black Flash against other players.")
                .translation(key("allowPvp"))
                .define("allowPvp", true);
        LATENCY_GRACE_MS = b
                .comment("Extra milliseconds allowed for network latency when validating the timing.")
                .translation(key("latencyGraceMs"))
                .defineInRange("latencyGraceMs", 350, 50, 3000);

        // build() must come after the last define on b; an entry defined on b afterwards would not
        // be part of this spec.
        COMMON_SPEC = b.build();

        ModConfigSpec.Builder c = new ModConfigSpec.Builder();

        IMPACT_FRAME = c
                .comment("Full-screen red/black impact frame shader.")
                .translation(key("impactFrame"))
                .define("impactFrame", true);
        FREEZE_FRAME = c
                .comment("Freeze the image for a split second on impact (hitstop).")
                .translation(key("freezeFrame"))
                .define("freezeFrame", true);
        REDUCE_FLASHING = c
                .comment("Accessibility: replace the flashing red/black frames with a soft red tint.")
                .translation(key("reduceFlashing"))
                .define("reduceFlashing", false);
        // A scale from 0 to 3 rather than an on/off switch; 0 turns the shake off.
        SCREEN_SHAKE = c
                .comment("Screen shake intensity (0 = off).")
                .translation(key("screenShake"))
                .defineInRange("screenShake", 1.0, 0.0, 3.0);
        FOV_PUNCH = c
                .comment("Quick zoom punch on impact.")
                .translation(key("fovPunch"))
                .define("fovPunch", true);
        SHOW_TITLE = c
                .comment("Show the BLACK FLASH title and combo counter.")
                .translation(key("showTitle"))
                .define("showTitle", true);
        SPEED_LINES = c
                .comment("Manga speed lines on impact.")
                .translation(key("speedLines"))
                .define("speedLines", true);
        WORLD_BOLTS = c
                .comment("Black lightning bolts in the world.")
                .translation(key("worldBolts"))
                .define("worldBolts", true);

        CLIENT_SPEC = c.build();
    }

    /**
     * A holder of static handles only, so it cannot be instantiated.
     */
    private BFConfig() {
    }
}
