// Stand-in (stubs/).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** A fixed-width font, 6 pixels a character. */
public class Font {
    /**
     * Every character is 6 pixels wide here, unlike the game's font, whose glyph widths vary.
     */
    public int width(Component text) {
        return text.getString().length() * 6;
    }
}
