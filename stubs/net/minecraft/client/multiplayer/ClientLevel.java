// Stand-in (stubs/).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** The client's copy of the level; its particles go to the particle engine. */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(true, dimension, new RegistryAccess());
    }

    /**
     * Here force and distance are ignored, unlike the game's particle limits.
     */
    @Override
    public void addParticle(ParticleOptions particle, boolean force, double x, double y, double z,
                            double vx, double vy, double vz) {
        Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, vx, vy, vz);
    }
}
