// Stand-in (stubs/).
package net.neoforged.neoforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

/** Adds HUD layers into the game's ordered layers (bottom first). */
public class RegisterGuiLayersEvent extends Event {
    private final Map<ResourceLocation, LayeredDraw.Layer> layers;

    public RegisterGuiLayersEvent(Map<ResourceLocation, LayeredDraw.Layer> layers) {
        this.layers = layers;
    }

    /** Puts the layer right above another one. */
    public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        if (!layers.containsKey(other)) {
            throw new IllegalArgumentException("No layer " + other);
        }
        Map<ResourceLocation, LayeredDraw.Layer> before = new LinkedHashMap<>(layers);
        layers.clear();
        before.forEach((key, value) -> {
            layers.put(key, value);
            if (key.equals(other)) {
                layers.put(id, layer);
            }
        });
    }
}
