// Stand-in (stubs/).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

/** One frame's 2D drawing; it keeps the text and the filled rectangles it was given. */
public class GuiGraphics {
    /** The distinct text drawn this frame, in order. */
    public final Set<String> texts = new LinkedHashSet<>();
    /** Each fill as {x0, y0, x1, y1, argb}. */
    public final List<int[]> fills = new ArrayList<>();
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    public void flush() {
        bufferSource.endBatch();
    }

    /**
     * This only records the string; color and shadow are ignored here, unlike the game, which
     * draws the text.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        texts.add(text.getString());
        return x + font.width(text);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, Component.literal(text), x, y, color, true);
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        fills.add(new int[] {x0, y0, x1, y1, color});
    }
}
