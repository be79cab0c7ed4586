// Stand-in (stubs/).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;

/** The game's fixed registries, filled by the mods' deferred registers. */
public final class BuiltInRegistries {
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(id -> null);
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(id -> null);
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(id -> null);

    static {
        Registry.register(REGISTRY, Registries.PARTICLE_TYPE.location(), PARTICLE_TYPE);
        Registry.register(REGISTRY, Registries.SOUND_EVENT.location(), SOUND_EVENT);
    }

    private BuiltInRegistries() {}
}
