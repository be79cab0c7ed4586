/*
 * Client handlers for the two server-to-client payloads. onQteStart hands a new ring to ClientQte.
 * onFlash replays a Black Flash at the hit point and scales the effects by whether the local
 * player is the attacker, the victim or a bystander. For the attacker it also records the new
 * combo and Zone length.
 */
package com.bridavel.blackflash.client;

import com.bridavel.blackflash.BFConfig;
import com.bridavel.blackflash.client.fx.BoltRenderer;
import com.bridavel.blackflash.client.fx.CameraFx;
import com.bridavel.blackflash.client.fx.FlashHud;
import com.bridavel.blackflash.client.fx.FlashParticles;
import com.bridavel.blackflash.client.fx.ImpactFrame;
import com.bridavel.blackflash.network.FlashFxPayload;
import com.bridavel.blackflash.network.QteStartPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

public final class ClientPayloads {

    private ClientPayloads() {
    }

    public static void onQteStart(QteStartPayload payload) {
        ClientQte.start(payload);
    }

    public static void onFlash(FlashFxPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        // With no level or player there is nothing to draw on or compare ids against, so the
        // payload is dropped.
        if (mc.level == null || mc.player == null) {
            return;
        }

        Vec3 hit = new Vec3(payload.x(), payload.y(), payload.z());
        Vec3 dir = new Vec3(payload.dirX(), payload.dirY(), payload.dirZ());
        // The local player's role is decided by matching its entity id against the payload's
        // attacker and target ids.
        int me = mc.player.getId();
        boolean attacker = payload.attackerId() == me;
        boolean victim = payload.targetId() == me;

        if (BFConfig.WORLD_BOLTS.get()) {
            BoltRenderer.spawn(hit, dir, payload.seed(), payload.combo());
        }
        // Every client spawns particles whatever its role; bolts depend only on the WORLD_BOLTS
        // setting, and each effect gets the same payload seed.
        FlashParticles.burst(mc.level, hit, dir, payload.seed(), payload.combo());

        if (attacker || victim) {
            ImpactFrame.trigger(payload.seed());
            CameraFx.impact(1.0F);
            // The victim's HUD gets combo 0 and the attacker flag false.
            FlashHud.trigger(attacker ? payload.combo() : 0, attacker);
        } else {
            // Bystanders only get a shake that fades out with distance.
            double distance = mc.player.position().distanceTo(hit);
            // Linear falloff over 28 blocks: a bystander 7 blocks away gets 1 - 7/28 = 0.75, so a
            // shake of 0.55 * 0.75 ≈ 0.41; at 28 blocks or more it is 0 and skipped.
            float strength = (float) Math.max(0.0, 1.0 - distance / 28.0);
            if (strength > 0.0F) {
                CameraFx.impact(0.55F * strength);
            }
        }

        if (attacker && BlackFlashClient.AUTOTEST) {
            DevAutotest.onFlash();
        }

        if (attacker) {
            // Only the attacker's combo and Zone timer change, and only here, on the server's
            // flash payload.
            ClientQte.onConfirmed(payload.combo(), payload.zoneTicks());
            FlashHud.setZoneTotal(payload.zoneTicks());
        }
    }
}
