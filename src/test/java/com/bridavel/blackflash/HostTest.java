package com.bridavel.blackflash;

import net.neoforged.fml.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Joins a new world through the stand-in host, with a short ring and a wide window. */
abstract class HostTest {

    protected StandInHost host;

    @BeforeEach
    void join() {
        host = StandInHost.start();
        // Tests change these values, so each test sets them all again.
        BFConfig.ENABLED.set(true);
        BFConfig.ALLOW_PVP.set(true);
        BFConfig.REDUCE_FLASHING.set(false);
        // Chance 1 and jitter 0 make every charged landed hit open a ring of exactly RING_MS.
        BFConfig.TRIGGER_CHANCE.set(1.0);
        BFConfig.RING_JITTER.set(0.0);
        BFConfig.RING_MS.set(300);
        BFConfig.PERFECT_WINDOW_MS.set(150);
        BFConfig.COOLDOWN_TICKS.set(0);
        BFConfig.ZONE_SECONDS.set(10);
        // shown() then sees only this test's output.
        StandInHost.SHOWN.clear();
    }

    @AfterEach
    void leave() {
        host.logout();
    }

    /** Lets the swing charge (and the last hit's invulnerability pass), then clicks attack. */
    void swing() {
        // 700 ms covers the attack charge and the invulnerability left by the last hit.
        host.waitMs(700);
        host.run("attack");
    }

    /** A swing whose ring is struck as it closes. */
    void flash() {
        swing();
        // This matches RING_MS, so the strike comes as the ring closes.
        host.waitMs(300);
        host.run("strike");
    }

    static boolean shown(String text) {
        return StandInHost.SHOWN.stream().anyMatch(line -> line.contains(text));
    }
}
