// Stand-in (stubs/).
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

/** A mod's settings: one line a value, its translated label and its current value. */
public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    /**
     * The parent is ignored here, so unlike NeoForge's screen, closing does not go back to it, and
     * values can't be edited.
     */
    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable(mod.getModId() + ".configuration.title"));
        this.mod = mod;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawString(font, title, 10, 10, 0xFFFFFFFF, true);
        int y = 30;
        for (var spec : mod.getConfigs()) {
            for (var value : spec.getValues()) {
                graphics.drawString(font, Component.translatable(value.getTranslation())
                        .append(Component.literal(": " + value.get())), 10, y, 0xFFFFFFFF, true);
                y += 12;
            }
        }
    }
}
