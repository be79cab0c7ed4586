/*
 * Tells the client to begin a QTE, bundling its id, ring and perfect timings and a zone flag into
 * a record; BFNetwork registers it play-to-client and forwards decoded instances to
 * ClientPayloads.onQteStart.
 */
package com.bridavel.blackflash.network;

import com.bridavel.blackflash.BlackFlash;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Server → client: start the QTE with the given id and timings. */
public record QteStartPayload(int id, int ringMs, int perfectMs, boolean zone) implements CustomPacketPayload {

    public static final Type<QteStartPayload> TYPE =
            new Type<>(BlackFlash.id("qte_start"));

    /**
     * Three VAR_INT fields then a BOOL, read back in the same order into the record constructor.
     */
    public static final StreamCodec<ByteBuf, QteStartPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, QteStartPayload::id,
            ByteBufCodecs.VAR_INT, QteStartPayload::ringMs,
            ByteBufCodecs.VAR_INT, QteStartPayload::perfectMs,
            ByteBufCodecs.BOOL, QteStartPayload::zone,
            QteStartPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
