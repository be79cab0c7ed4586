// Stand-in (stubs/).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    /**
     * Set here at construction; the game's Screen sets font in init.
     */
    protected final Font font = Minecraft.getInstance().font;

    protected Screen(Component title) {
        this.title = title;
    }

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
