/*
 * Drives whole flashes through the host and checks what each side gets. A strike brings damage,
 * knockback, sound and an advancement. The server refuses results whose id, offset, arrival time
 * or target do not fit. The combo grows inside the Zone and restarts outside it. Attacker, victim
 * and bystanders each get their own effects, and there are separate paths for reduced flashing and
 * for a missing shader. result() hands FlashManager a QteResultPayload directly with a chosen
 * arrival time, so the timing cases need no real key press.
 */
package com.bridavel.blackflash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bridavel.blackflash.client.ClientQte;
import com.bridavel.blackflash.network.QteResultPayload;
import com.bridavel.blackflash.server.FlashManager;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.net.URL;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

class FlashTest extends HostTest {

    /**
     * The main render target records the uniforms of each post pass, which the effect tests read.
     */
    private final RenderTarget screen = Minecraft.getInstance().getMainRenderTarget();

    /** The server's answer to a press reported {@code offset} ms off, arriving {@code arrivalMs} ms from now. */
    private void result(ServerPlayer player, int id, int offset, long arrivalMs) {
        // arrivalMs times 1,000,000 converts to nanoseconds, the unit of System.nanoTime.
        FlashManager.onResult(player, new QteResultPayload(id, offset, true), System.nanoTime() + arrivalMs * 1_000_000L);
    }

    @Test
    void struckRingLandsTheBlackFlash() {
        LivingEntity mob = host.spawn("mob", 2);
        flash();
        // A swung flash leaves 16.5 health, of which 2.5 comes from the flash's own damage type,
        // checked next.
        assertEquals(16.5f, mob.getHealth());
        assertTrue(shown("Mob took 2.5 damage (blackflash.black_flash)"));
        // The mob stands 2 blocks along +z (see the setPos calls below), so it is pushed away
        // along z and lifted.
        assertTrue(mob.getDeltaMovement().z > 0 && mob.getDeltaMovement().y > 0);
        assertTrue(shown("[sound] blackflash:black_flash \"Black Flash strikes\""));
        // The first landed flash grants the advancement.
        assertTrue(shown("Steve has made the advancement [Black Flash]"));
        assertEquals(1, ClientQte.combo);
    }

    @Test
    void serverRefusesResultsThatDoNotFit() {
        LivingEntity mob = host.spawn("mob", 2);
        swing();
        // The ring just opened is ClientQte.id, so id + 1 matches no ring.
        result(host.player, ClientQte.id + 1, 0, 300);
        // An offset of 200 ms, past the 150 ms window HostTest sets.
        result(host.player, ClientQte.id, 200, 500);
        swing();
        // Arriving 0 ms after the swing is before the 300 ms ring could have closed.
        result(host.player, ClientQte.id, 0, 0);
        swing();
        // Arriving at 1300 ms is a second after the ring's close.
        result(host.player, ClientQte.id, 0, 1300);
        swing();
        // Moved 9 blocks out, the target is too far when the result is handled. It is put back at
        // 2 for the next case.
        mob.setPos(0, 64, 9);
        result(host.player, ClientQte.id, 0, 300);
        mob.setPos(0, 64, 2);
        swing();
        // invulnerableTime 0 lets the 100 damage land at once, so the ring's target is dead when
        // its result comes.
        mob.invulnerableTime = 0;
        mob.hurt(mob.damageSources().playerAttack(host.player), 100f);
        result(host.player, ClientQte.id, 0, 300);
        // None of the six results above dealt Black Flash damage.
        assertFalse(shown("(blackflash.black_flash)"));

        LivingEntity other = host.spawn("mob", 2);
        swing();
        result(host.player, ClientQte.id, 0, 300);
        // A fresh mob still takes a full flash, so the refusals left nothing blocking the next
        // ring.
        assertEquals(16.5f, other.getHealth());
    }

    @Test
    void flashesInsideTheZoneRaiseTheComboAndOutsideStartAgain() {
        host.spawn("mob", 2);
        for (int i = 0; i < 4; i++) {
            flash();
        }
        // Four flashes inside the 10 s Zone raise the combo by one each.
        assertEquals(4, ClientQte.combo);
        assertTrue(shown("[Double Flash]") && shown("[The Zone]"));
        // With a 0 s Zone, the next flash still falls in the 10 s Zone already running and sends
        // combo 5 with zoneTicks 0. The flash after that finds no Zone and restarts at 1. The
        // strings are FlashFxPayload's printed fields.
        BFConfig.ZONE_SECONDS.set(0);
        flash();
        flash();
        assertTrue(shown("combo=5, zoneTicks=0") && shown("combo=1, zoneTicks=0"));
    }

    @Test
    void attackerSeesTheWholeImpact() {
        host.spawn("mob", 2);
        // Baseline vertex count, so the check counts only what this flash draws.
        long vertices = BufferUploader.drawnVertices;
        flash();
        host.waitMs(100);
        // countParticles gives a string, hence the parse.
        assertTrue(Integer.parseInt(Minecraft.getInstance().particleEngine.countParticles()) > 0);
        assertTrue(BufferUploader.drawnVertices > vertices);
        // A pass with Phase 1 ran; with reduced flashing only Phase 2 passes run.
        assertTrue(screen.postPasses.stream().anyMatch(p -> p.get("Phase") == 1f));
        // The third camera angle moves and the field of view drops below 70, the value a bystander
        // keeps.
        assertTrue(host.cameraAngles[2] != 0f && host.fov < 70.0);
        assertTrue(host.lastFrame.texts.containsAll(java.util.List.of("THE ZONE", "BLACK FLASH")));
    }

    @Test
    void victimGetsTheFrameAndBystandersOnlyAShakeFadingWithDistance() {
        host.waitMs(1200);
        ServerPlayer alex = (ServerPlayer) host.spawn("player", 2);
        // Alex strikes the client's own player, so the client is the victim of ring 1.
        FlashManager.forceRing(alex, host.player);
        result(alex, 1, 0, 300);
        host.waitMs(100);
        // The victim gets the post pass but not the BLACK FLASH text that the attacker sees.
        assertFalse(screen.postPasses.isEmpty());
        assertFalse(host.lastFrame.texts.contains("BLACK FLASH"));

        host.waitMs(600);
        screen.postPasses.clear();
        LivingEntity mob = host.spawn("mob", 3);
        // A flash on a mob 3 blocks away leaves the client a bystander: no post pass, field of
        // view still 70, only the camera angle shake.
        FlashManager.forceRing(alex, mob);
        result(alex, 2, 0, 300);
        host.waitMs(50);
        assertTrue(screen.postPasses.isEmpty() && host.fov == 70.0);
        assertTrue(host.cameraAngles[2] != 0f);

        host.waitMs(600);
        // With Alex at z 38 and the mob at 40, the impact is about 40 blocks off and the shake has
        // faded to 0.
        alex.setPos(0, 64, 38);
        FlashManager.forceRing(alex, host.spawn("mob", 40));
        result(alex, 3, 0, 300);
        host.waitMs(50);
        assertEquals(0f, host.cameraAngles[2]);
    }

    @Test
    void reduceFlashingKeepsOneFadingTintAndAMissingShaderFallsBackToAPlainOne() {
        BFConfig.REDUCE_FLASHING.set(true);
        host.spawn("mob", 2);
        screen.postPasses.clear();
        flash();
        host.waitMs(200);
        assertFalse(screen.postPasses.isEmpty());
        // With REDUCE_FLASHING, 200 ms in, every pass is the Phase 2 tint at intensity 0.55 or
        // less.
        assertTrue(screen.postPasses.stream().allMatch(p -> p.get("Phase") == 2f && p.get("Intensity") <= 0.55f));

        BFConfig.REDUCE_FLASHING.set(false);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // A context class loader that hides post/impact.json keeps the reload from finding the
        // impact shader.
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override
            public URL getResource(String name) {
                return name.endsWith("post/impact.json") ? null : super.getResource(name);
            }
        });
        try {
            host.reload();
            screen.postPasses.clear();
            flash();
            host.waitMs(30);
            assertTrue(screen.postPasses.isEmpty());
            // The fallback is a plain fill whose third and fourth numbers are 427 and 240, half
            // the 854 by 480 main target in each axis.
            assertTrue(host.lastFrame.fills.stream().anyMatch(f -> f[2] == 427 && f[3] == 240));
        } finally {
            // The loader is restored and reloaded even when an assertion fails, so later tests get
            // the shader back.
            Thread.currentThread().setContextClassLoader(loader);
            host.reload();
        }
    }
}
