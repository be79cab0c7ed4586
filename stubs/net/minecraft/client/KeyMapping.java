// Stand-in (stubs/).
package net.minecraft.client;

/** A named key; each press is a click that the game consumes on its next tick. */
public class KeyMapping {
    private int clickCount;

    /**
     * Arguments are ignored; Minecraft's registers the mapping.
     */
    public KeyMapping(String name, int keyCode, String category) {
    }

    /** The host's press of this key. */
    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
