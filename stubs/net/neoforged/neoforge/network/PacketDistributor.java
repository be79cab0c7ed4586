// Stand-in (stubs/).
package net.neoforged.neoforge.network;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Sends payloads between the integrated server and the one local client. */
public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * Finds the sender only in the integrated server's overworld, so it needs single-player, while
     * NeoForge sends over the connection to any server.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        Player sender = (Player) mc.getSingleplayerServer().overworld().getEntity(mc.player.getId());
        send(PayloadRegistrar.TO_SERVER, "to server", payload, sender);
    }

    /** Reaches the client only when the player is the one it controls. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        // Any other player's payload is silently dropped, while NeoForge sends to each connected
        // player.
        if (mc.player != null && mc.player.getId() == player.getId()) {
            send(PayloadRegistrar.TO_CLIENT, "to client", payload, mc.player);
        }
    }

    public static void sendToPlayersNear(ServerLevel level, ServerPlayer excluded, double x, double y, double z,
                                         double radius, CustomPacketPayload payload) {
        level.getEntitiesOfClass(ServerPlayer.class, new AABB(x, y, z, x, y, z).inflate(radius),
                p -> p != excluded && p.distanceToSqr(x, y, z) <= radius * radius)
                .forEach(p -> sendToPlayer(p, payload));
    }

    private static void send(Map<ResourceLocation, PayloadRegistrar.Channel<?>> channels, String way,
                             CustomPacketPayload payload, Player receiver) {
        PayloadRegistrar.Channel<?> channel = channels.get(payload.type().id());
        if (channel == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        StandInHost.show("[payload " + way + "] " + payload);
        channel.send(payload, receiver);
    }
}
