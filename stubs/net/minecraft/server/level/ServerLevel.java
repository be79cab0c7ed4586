// Stand-in (stubs/).
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(false, dimension, registryAccess);
    }

    /** The sound reaches the local client, whose sound manager plays it. */
    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        Minecraft mc = Minecraft.getInstance();
        // Position and range are ignored here; Minecraft sends the sound only to players near x,
        // y, z.
        if (mc.player != null && mc.player != except) {
            mc.getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch));
        }
    }
}
