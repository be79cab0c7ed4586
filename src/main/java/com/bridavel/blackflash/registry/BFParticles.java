/*
 * Declares three particle types in a deferred register under the mod's namespace. The register
 * must be attached to the mod event bus before the holders below can be resolved.
 */
package com.bridavel.blackflash.registry;

import com.bridavel.blackflash.BlackFlash;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Three FX particles. */
public final class BFParticles {
    /**
     * Holders from this register resolve only after registration has run, so calling get() earlier
     * throws.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, BlackFlash.MODID);

    /**
     * Passing true sets each type's override-limiter flag, so the client shows these particles
     * even beyond its normal distance cutoff and reduced-particle setting.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> BLACK_BOLT =
            PARTICLES.register("black_bolt", () -> new SimpleParticleType(true));
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> RED_SPARK =
            PARTICLES.register("red_spark", () -> new SimpleParticleType(true));
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> CRACK =
            PARTICLES.register("crack", () -> new SimpleParticleType(true));

    private BFParticles() {}
}
