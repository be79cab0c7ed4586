package com.bridavel.blackflash.network;

import com.bridavel.blackflash.BlackFlash;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server → nearby clients: a landed Black Flash (who struck whom, the impact point, its direction,
 * the combo, the Zone's length in ticks and the seed of its effects).
 */
public record FlashFxPayload(int attackerId, int targetId, double x, double y, double z,
                             float dirX, float dirY, float dirZ, int combo, int zoneTicks, long seed)
        implements CustomPacketPayload {

    public static final Type<FlashFxPayload> TYPE =
            new Type<>(BlackFlash.id("flash_fx"));

    /**
     * Writing and reading must keep the same field order and widths, or every later field is
     * misread.
     */
    public static final StreamCodec<ByteBuf, FlashFxPayload> STREAM_CODEC =
            StreamCodec.ofMember(FlashFxPayload::write, FlashFxPayload::new);

    private FlashFxPayload(ByteBuf buf) {
        // Two ints, three doubles, three floats, two ints and a long: 8 + 24 + 12 + 8 + 8 = 60
        // bytes.
        this(buf.readInt(), buf.readInt(), buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readInt(), buf.readInt(), buf.readLong());
    }

    private void write(ByteBuf buf) {
        buf.writeInt(attackerId).writeInt(targetId).writeDouble(x).writeDouble(y).writeDouble(z)
                .writeFloat(dirX).writeFloat(dirY).writeFloat(dirZ).writeInt(combo).writeInt(zoneTicks).writeLong(seed);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
