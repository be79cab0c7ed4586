/*
 * Registers the mod's three custom payloads under one versioned registrar: two server-to-client
 * packets whose handlers pass decoded data to ClientPayloads, and one client-to-server result
 * packet routed to FlashManager. Each handler defers its real work through enqueueWork, so the
 * network thread only decodes and schedules.
 */
package com.bridavel.blackflash.network;

import com.bridavel.blackflash.client.ClientPayloads;
import com.bridavel.blackflash.server.FlashManager;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Payload registration, protocol version "1". */
public final class BFNetwork {

    private BFNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        // Every payload below shares this version string.
        PayloadRegistrar r = event.registrar("1");

        r.playToClient(QteStartPayload.TYPE, QteStartPayload.STREAM_CODEC,
                (p, ctx) -> ctx.enqueueWork(() -> ClientPayloads.onQteStart(p)));

        r.playToClient(FlashFxPayload.TYPE, FlashFxPayload.STREAM_CODEC,
                (p, ctx) -> ctx.enqueueWork(() -> ClientPayloads.onFlash(p)));

        r.playToServer(QteResultPayload.TYPE, QteResultPayload.STREAM_CODEC,
                BFNetwork::handleResult);
    }

    private static void handleResult(QteResultPayload p, IPayloadContext ctx) {
        // Stamp the arrival time on the network thread, before the work is queued.
        long arrival = System.nanoTime();
        ctx.enqueueWork(() -> {
            // Only a server-side player is handled; any other sender context is dropped without
            // reply.
            if (ctx.player() instanceof ServerPlayer sp) {
                FlashManager.onResult(sp, p, arrival);
            }
        });
    }
}
