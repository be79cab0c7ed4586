package com.bridavel.blackflash.client.fx;

import com.bridavel.blackflash.registry.BFParticles;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;

/**
 * The explosion of black and red sparks at the strike point.
 *
 * <p>Randomness is derived from the given seed, so the same seed gives the
 * same burst. Particles are force-rendered so the distance culler can't eat
 * the picture.
 */
public final class FlashParticles {

    private FlashParticles() {}

    public static void burst(ClientLevel level, Vec3 hit, Vec3 dir, long seed, int combo) {
        // The XOR keeps this stream apart from the sequence a plain new Random(seed) would
        // produce.
        Random r = new Random(seed ^ 0x5DEECE66DL);
        // Combo adds at most 4 steps of extra density. A combo of 1 or less adds none.
        int extra = Math.min(4, Math.max(0, combo - 1));

        // Black bolt particles scattered around the hit point.
        for (int i = 0; i < 18 + extra * 4; i++) {
            Vec3 v = randomUnit(r).scale(0.25 + r.nextDouble() * 0.45).add(dir.scale(0.15));
            level.addParticle(BFParticles.BLACK_BOLT.get(), true,
                    hit.x + r.nextGaussian() * 0.25, hit.y + r.nextGaussian() * 0.25,
                    hit.z + r.nextGaussian() * 0.25, v.x, v.y, v.z);
        }

        // Dense bright blood-red sparks (combo adds density; never color).
        for (int i = 0; i < 34 + extra * 6; i++) {
            Vec3 v = randomUnit(r).scale(0.35 + r.nextDouble() * 0.6).add(dir.scale(0.25));
            level.addParticle(BFParticles.RED_SPARK.get(), true,
                    hit.x, hit.y, hit.z, v.x, v.y + 0.1, v.z);
        }

        // A few cracks.
        for (int i = 0; i < 6; i++) {
            level.addParticle(BFParticles.CRACK.get(), true,
                    hit.x + r.nextGaussian() * 0.35, hit.y + r.nextGaussian() * 0.35,
                    hit.z + r.nextGaussian() * 0.35, 0, 0, 0);
        }

        // Ground ring of dust below the hit point.
        double footY = hit.y - 0.8;
        for (int i = 0; i < 28; i++) {
            double a = (double) i / 28 * Math.PI * 2;
            double cx = Math.cos(a), cz = Math.sin(a);
            level.addParticle(ParticleTypes.POOF, true,
                    hit.x + cx * 0.6, footY, hit.z + cz * 0.6,
                    cx * 0.32, 0.02, cz * 0.32);
        }

        // Single impact pop.
        level.addParticle(ParticleTypes.EXPLOSION, true, hit.x, hit.y, hit.z, 0, 0, 0);
    }

    private static Vec3 randomUnit(Random r) {
        Vec3 v = new Vec3(r.nextGaussian(), r.nextGaussian(), r.nextGaussian());
        return v.lengthSqr() < 1.0E-6 ? new Vec3(0, 1, 0) : v.normalize();
    }
}
