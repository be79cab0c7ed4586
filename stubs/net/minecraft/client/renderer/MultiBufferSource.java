// Stand-in (stubs/).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** One buffer for everything; it keeps what was drawn into it. */
    class BufferSource implements MultiBufferSource {
        private final BufferBuilder buffer = new BufferBuilder();

        @Override
        public BufferBuilder getBuffer(RenderType type) {
            return buffer;
        }

        /**
         * This does nothing here; the game's endBatch draws the buffered geometry.
         */
        public void endBatch() {
        }
    }
}
