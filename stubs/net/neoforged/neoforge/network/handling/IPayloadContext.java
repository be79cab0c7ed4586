// Stand-in (stubs/).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** Where a payload arrived: the sender on the server, the local player on the client. */
public interface IPayloadContext {
    Player player();

    void enqueueWork(Runnable task);
}
