// Stand-in (stubs/).
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Keeps each payload's codec and handler, by direction. */
public class PayloadRegistrar {
    public static final Map<ResourceLocation, Channel<?>> TO_CLIENT = new HashMap<>();
    public static final Map<ResourceLocation, Channel<?>> TO_SERVER = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Channel<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), new Channel<>(codec, handler));
        return this;
    }

    public record Channel<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        /** Encodes the payload into bytes, decodes it on the other side and hands it to the handler. */
        @SuppressWarnings("unchecked")
        public void send(CustomPacketPayload payload, Player receiver) {
            // Encodes into a fresh buffer and decodes it straight back in the same process in this
            // stub; nothing crosses a network connection.
            ByteBuf bytes = Unpooled.buffer();
            codec.encode(bytes, (T) payload);
            T received = codec.decode(bytes);
            handler.handle(received, new IPayloadContext() {
                @Override
                public Player player() {
                    return receiver;
                }

                @Override
                public void enqueueWork(Runnable task) {
                    // Runs the task at once on the calling thread in this stub, unlike NeoForge,
                    // which queues it on the main thread.
                    task.run();
                }
            });
        }
    }
}
