/*
 * Carries the client's QTE answer back to the server as a record whose three fields travel in
 * declaration order; BFNetwork registers it play-to-server and hands decoded values to
 * FlashManager.
 */
package com.bridavel.blackflash.network;

import com.bridavel.blackflash.BlackFlash;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client → server: the QTE outcome (id, timing offset in ms, whether the key was pressed).
 */
public record QteResultPayload(int id, int offsetMs, boolean pressed) implements CustomPacketPayload {

    public static final Type<QteResultPayload> TYPE =
            new Type<>(BlackFlash.id("qte_result"));

    /**
     * Encodes id, offsetMs and pressed in that order and decodes by feeding them to the canonical
     * constructor, so both orders must match.
     */
    public static final StreamCodec<ByteBuf, QteResultPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, QteResultPayload::id,
            ByteBufCodecs.VAR_INT, QteResultPayload::offsetMs,
            ByteBufCodecs.BOOL, QteResultPayload::pressed,
            QteResultPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
