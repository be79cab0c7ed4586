/*
 * Starts a client with the autotest on and checks that, left alone for 3.5 s, it asks for rings
 * and strikes them into at least one landed flash.
 */
package com.bridavel.blackflash;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

/** Runs in its own JVM, as a client started with -Dblackflash.autotest=true. */
class DevAutotestTest extends HostTest {

    static {
        // Set in the static block so it is in place before HostTest's @BeforeEach starts the
        // client.
        System.setProperty("blackflash.autotest", "true");
    }

    @Test
    void autotestLandsFlashesWithoutAStrike() {
        LivingEntity mob = host.spawn("mob", 2);
        host.waitMs(3500);
        assertTrue(mob.getHealth() < 20f);
        // [1-9] needs the flash count to start with a non-zero digit.
        assertTrue(String.join("|", host.lastFrame.texts).matches(".*Autotest: rings \\d+, flashes [1-9].*"));
    }
}
