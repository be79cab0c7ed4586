/*
 * Checks when a hit opens a timing ring and how an open ring behaves on the client. It covers the
 * conditions that keep a ring shut, the cooldown, and the Zone's higher chance and wider window.
 * It also covers striking with the attack key, early and unpressed outcomes, and the combo running
 * out with the Zone. Payloads are matched by their printed form in the host's shown lines.
 */
package com.bridavel.blackflash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bridavel.blackflash.client.ClientQte;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.entity.PartEntity;

import org.junit.jupiter.api.Test;

class RingTest extends HostTest {

    /**
     * Looks for a vertex of the last frame with the given rgb, alpha masked off, so ring colours
     * match whatever their transparency.
     */
    private boolean drawn(int rgb) {
        return host.lastFrame.bufferSource().getBuffer(null).colors.stream().anyMatch(c -> (c & 0xFFFFFF) == rgb);
    }

    @Test
    void chargedLandedHitOpensRing() {
        LivingEntity mob = host.spawn("mob", 2);
        swing();
        assertTrue(ClientQte.active);
        // 300 and 150 are the ring and window HostTest sets; zone is false because no flash has
        // landed yet.
        assertTrue(shown("QteStartPayload[id=1, ringMs=300, perfectMs=150, zone=false]"));

        // A hit on a part (the dragon's head) lands on its parent.
        host.waitMs(1200);
        host.player.attack(new PartEntity<>(mob) { });
        // A second ring, id 2, shows the part hit counted.
        assertTrue(shown("QteStartPayload[id=2"));
    }

    @Test
    void noRingWhenDisabledUnlandedOtherTickWeakOrPvpOff() {
        LivingEntity mob = host.spawn("mob", 2);
        LivingEntity other = host.spawn("mob", 2.5);
        // With the mod disabled, even a charged swing opens nothing.
        BFConfig.ENABLED.set(false);
        swing();
        BFConfig.ENABLED.set(true);
        // Only 300 ms after that swing, short of the 700 ms swing() waits for a charge.
        host.waitMs(300);
        host.player.attack(mob);
        host.player.attack(other);
        host.waitMs(600);
        // Damage with a player-attack source but no attack call.
        mob.hurt(host.player.damageSources().playerAttack(host.player), 1f);
        LivingEntity alex = host.spawn("player", 1.5);
        // With ALLOW_PVP off, hitting a player opens nothing.
        BFConfig.ALLOW_PVP.set(false);
        host.player.attack(alex);
        assertFalse(shown("QteStartPayload"));

        BFConfig.ALLOW_PVP.set(true);
        host.waitMs(600);
        host.player.attack(alex);
        // With PvP allowed, the same hit on Alex opens a ring, so the earlier refusal came from
        // the setting.
        assertTrue(shown("QteStartPayload"));
    }

    @Test
    void noRingWhileOneIsOpenOrDuringTheCooldown() {
        // 100 ticks is 5 s at 20 ticks a second, far longer than the 1.2 s this test runs after
        // the ring.
        BFConfig.COOLDOWN_TICKS.set(100);
        LivingEntity mob = host.spawn("mob", 2);
        LivingEntity other = host.spawn("mob", 2.5);
        host.player.attack(mob);
        swing();
        host.waitMs(300);
        // 300 ms into ring 1, this hit opens no second ring.
        host.player.attack(other);
        host.waitMs(600);
        host.waitMs(300);
        host.player.attack(mob);
        // Ring 1 closed unpressed and no ring 2 was asked for, either while it was open or during
        // the cooldown.
        assertTrue(shown("QteResultPayload[id=1, offsetMs=0, pressed=false]"));
        assertFalse(shown("id=2"));
    }

    @Test
    void zoneRaisesTheChanceAndWidensTheWindow() {
        // Trigger chance 0 outside the Zone, so the first swing opens no ring.
        BFConfig.TRIGGER_CHANCE.set(0.0);
        BFConfig.ZONE_TRIGGER_CHANCE.set(1.0);
        host.spawn("mob", 2);
        swing();
        assertFalse(ClientQte.active);
        // The test ring, struck on time, lands a flash and starts the Zone.
        host.run("/blackflash test");
        host.waitMs(300);
        host.run("strike");
        swing();
        // Inside the Zone the chance is 1 and the window widens from 150 to 240 ms. Id 2 follows
        // the test ring's id 1.
        assertTrue(shown("QteStartPayload[id=2, ringMs=300, perfectMs=240, zone=true]"));
    }

    @Test
    void attackButtonStrikesTheOpenRing() {
        LivingEntity mob = host.spawn("mob", 2);
        swing();
        host.waitMs(300);
        // After the 300 ms ring the attack key acts as the strike, and the client records
        // PENDING_HIT.
        host.run("attack");
        assertEquals(ClientQte.Outcome.PENDING_HIT, ClientQte.outcome);
        host.frame();
        // The next frame draws 0xFF1828, and the mob drops to 16.5 as for any swung flash.
        assertTrue(drawn(0xFF1828));
        assertEquals(16.5f, mob.getHealth());
    }

    @Test
    void earlyPressMissesAndAnUnpressedRingIsMissedByItself() {
        host.spawn("mob", 2);
        swing();
        host.waitMs(100);
        // 100 ms in, the open ring draws in 0xE01020.
        assertTrue(drawn(0xE01020));
        // Striking 200 ms before the close is a miss, drawn in 0x707070, and still reported as
        // pressed.
        host.run("strike");
        assertEquals(ClientQte.Outcome.MISS, ClientQte.outcome);
        host.frame();
        assertTrue(drawn(0x707070));
        assertTrue(shown("pressed=true"));

        swing();
        host.waitMs(600);
        // A ring left alone for 600 ms, twice its length, reports itself with offset 0 and
        // pressed=false.
        assertTrue(shown("QteResultPayload[id=2, offsetMs=0, pressed=false]"));
    }

    @Test
    void comboDropsWhenTheZoneRunsOut() {
        BFConfig.ZONE_SECONDS.set(1);
        host.spawn("mob", 2);
        flash();
        assertEquals(1, ClientQte.combo);
        host.waitMs(1100);
        // With a 1 s Zone, 1100 ms after the flash the Zone has ended and the combo is back to 0.
        assertEquals(0, ClientQte.combo);
    }
}
