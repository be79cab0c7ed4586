// Stand-in (stubs/).
package net.minecraft.server.network;

/** A player's connection; the integrated server's has no lag. */
public class ServerGamePacketListenerImpl {
    public int latency() {
        // Fixed 0; Minecraft measures the ping.
        return 0;
    }
}
