// Stand-in (stubs/).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {}

    /**
     * Holds only the code; the real Key also keeps its type and name.
     */
    public record Key(int getValue) {
    }
}
