/*
 * Client state for one timing ring at a time, plus the Zone timer and combo, all kept in public
 * static fields that the HUD and other client code read. start() arms a ring from the server
 * payload; either press() or the timeout in tick() then resolves it once and sends a
 * QteResultPayload carrying the ring id. The ring stays active for 400 ms after resolving so its
 * outcome can be shown, then tick() clears it. All times come from System.nanoTime.
 */
package com.bridavel.blackflash.client;

import com.bridavel.blackflash.network.QteResultPayload;
import com.bridavel.blackflash.network.QteStartPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ClientQte {

    /**
     * PENDING_HIT is only the local judgement; combo and Zone change only in onConfirmed.
     */
    public enum Outcome { NONE, PENDING_HIT, MISS }

    private ClientQte() {
    }

    /**
     * The server's ring id, echoed back in every result so the result refers to this ring.
     */
    public static int id;
    public static long startNanos;
    public static int ringMs;
    public static int perfectMs;
    public static boolean zoneRing;
    public static boolean active;
    public static boolean pressed;
    public static long pressNanos;
    public static Outcome outcome = Outcome.NONE;
    public static long outcomeNanos;

    public static long zoneUntilNanos;
    public static int combo;

    /**
     * Resets pressed and outcome, so a new ring can be pressed even if the previous one is still
     * showing its outcome.
     */
    public static void start(QteStartPayload p) {
        id = p.id();
        startNanos = System.nanoTime();
        ringMs = p.ringMs();
        perfectMs = p.perfectMs();
        zoneRing = p.zone();
        active = true;
        pressed = false;
        outcome = Outcome.NONE;
        Minecraft.getInstance().getSoundManager().play(
                SimpleSoundInstance.forUI(SoundEvents.AMETHYST_BLOCK_CHIME, 1.7F, 0.9F));
    }

    /**
     * True only between start() and the first press or timeout.
     */
    public static boolean isActive() {
        return active && !pressed;
    }

    public static float elapsedMs() {
        return (System.nanoTime() - startNanos) / 1_000_000f;
    }

    public static void press() {
        if (!isActive()) {
            return;
        }
        long now = System.nanoTime();
        // Signed distance in ms from the moment the ring closes.
        int offset = (int) Math.round((now - startNanos) / 1_000_000.0 - ringMs);
        pressed = true;
        pressNanos = now;

        outcome = Math.abs(offset) <= perfectMs ? Outcome.PENDING_HIT : Outcome.MISS;
        outcomeNanos = now;

        // Sent on every press, hits and misses alike, with the flag true to mark a real press.
        PacketDistributor.sendToServer(new QteResultPayload(id, offset, true));

        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.player.swing(InteractionHand.MAIN_HAND);
        }
        if (outcome == Outcome.MISS) {
            mc.getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_BASS.value(), 0.6F, 0.7F));
        }
    }

    public static void tick() {
        // Count as a miss once the window has passed without a press.
        if (active && !pressed && elapsedMs() > ringMs + perfectMs + 60) {
            pressed = true;
            outcome = Outcome.MISS;
            outcomeNanos = System.nanoTime();
            PacketDistributor.sendToServer(new QteResultPayload(id, 0, false));
        }

        // Keeps the resolved ring on screen for 400 ms after its outcome before clearing it.
        if (active && pressed && (System.nanoTime() - outcomeNanos) / 1_000_000L > 400L) {
            active = false;
        }

        // The combo is cleared as soon as the Zone runs out.
        if (combo > 0 && !inZone()) {
            combo = 0;
        }
    }

    public static void onConfirmed(int newCombo, int zoneTicks) {
        combo = newCombo;
        // Converts ticks at 50 ms each, so 200 ticks sets a Zone 10 seconds from now.
        zoneUntilNanos = System.nanoTime() + zoneTicks * 50_000_000L;
    }

    public static boolean inZone() {
        return System.nanoTime() < zoneUntilNanos;
    }

    public static float zoneRemaining01(int totalTicks) {
        if (!inZone() || totalTicks <= 0) {
            return 0.0F;
        }
        // The fraction of the Zone left: 100 ticks left of 200 gives 0.5; min caps it at 1 if more
        // time remains than totalTicks covers.
        return Math.min(1.0F, (zoneUntilNanos - System.nanoTime()) / (totalTicks * 50_000_000f));
    }

    /**
     * Drops any ring, combo and Zone without sending a result to the server.
     */
    public static void reset() {
        active = false;
        pressed = false;
        outcome = Outcome.NONE;
        combo = 0;
        zoneUntilNanos = 0;
    }
}
