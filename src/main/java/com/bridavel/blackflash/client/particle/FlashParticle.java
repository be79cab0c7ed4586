package com.bridavel.blackflash.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Piece of the Black Flash impact:
 * <ul>
 *   <li>{@link Kind#BOLT} — short-lived, jittering and flickering.</li>
 *   <li>{@link Kind#SPARK} — small pieces that fall under gravity.</li>
 *   <li>{@link Kind#CRACK} — large, static seams.</li>
 * </ul>
 * All rendered at full brightness, ignoring world light.
 */
public class FlashParticle extends TextureSheetParticle {

    /** The three elements of the impact. */
    public enum Kind { BOLT, SPARK, CRACK }

    private final SpriteSet sprites;
    private final Kind kind;

    protected FlashParticle(ClientLevel level, double x, double y, double z,
                            double vx, double vy, double vz, SpriteSet sprites, Kind kind) {
        super(level, x, y, z, vx, vy, vz);
        this.sprites = sprites;
        this.kind = kind;
        // The base constructor perturbs the given velocity. Reassigning it keeps the motion
        // exactly as spawned.
        this.xd = vx;
        this.yd = vy;
        this.zd = vz;
        // No block collision.
        this.hasPhysics = false;
        // Random starting angle in 0..2π. oRoll matches it so the first frame does not interpolate
        // from zero.
        this.roll = this.oRoll = this.random.nextFloat() * ((float) Math.PI * 2F);

        switch (kind) {
            case BOLT -> {
                // Lifetimes in ticks are 5..10 for bolts, 8..15 for sparks and 7..11 for cracks.
                this.lifetime = 5 + this.random.nextInt(6);
                this.quadSize = 0.22F + this.random.nextFloat() * 0.25F;
                this.friction = 0.72F;
                this.gravity = 0F;
            }
            case SPARK -> {
                this.lifetime = 8 + this.random.nextInt(8);
                this.quadSize = 0.06F + this.random.nextFloat() * 0.07F;
                this.friction = 0.90F;
                this.gravity = 0.45F;
            }
            case CRACK -> {
                this.lifetime = 7 + this.random.nextInt(5);
                this.quadSize = 0.45F + this.random.nextFloat() * 0.35F;
                this.friction = 0.5F;
                this.gravity = 0F;
            }
        }
        pickSprite(this.sprites);
    }

    @Override
    public void tick() {
        super.tick();
        if (kind != Kind.SPARK && age % 2 == 0) {
            // Bolts and cracks pick a new random sprite every other tick; sparks keep theirs.
            pickSprite(sprites);
        }
        if (kind == Kind.BOLT) {
            // Saves the previous roll so the per-tick jitter is interpolated between frames.
            this.oRoll = this.roll;
            this.roll += (this.random.nextFloat() - 0.5F) * 0.8F;
        }

        // Full alpha for the first 60% of life, then a linear fade; bolts flicker randomly.
        float t = (float) this.age / this.lifetime;
        // For example, lifetime 10 and age 8 give t=0.8 and alpha 0.5, and alpha reaches 0 at t=1.
        this.alpha = t > 0.6F ? 1F - (t - 0.6F) / 0.4F : 1F;
        // About one tick in four, a bolt's alpha drops to 35%.
        if (kind == Kind.BOLT && this.random.nextInt(4) == 0) alpha *= 0.35F;
    }

    @Override
    protected int getLightColor(float partialTick) {
        // Full brightness, overriding the world lightmap.
        return LightTexture.FULL_BRIGHT;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    /** Provider carrying the sprite set and the kind of particle to create. */
    public record Provider(SpriteSet sprites, Kind kind)
            implements ParticleProvider<SimpleParticleType> {
        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double vx, double vy, double vz) {
            return new FlashParticle(level, x, y, z, vx, vy, vz, sprites, kind);
        }
    }
}
