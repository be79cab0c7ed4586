// Stand-in (stubs/).
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    /**
     * An empty format here, without the real position and colour elements.
     */
    public static final VertexFormat POSITION_COLOR = new VertexFormat();

    private DefaultVertexFormat() {}
}
