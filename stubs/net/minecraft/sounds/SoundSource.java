// Stand-in (stubs/).
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only two of Minecraft's categories.
     */
    MASTER, PLAYERS
}
