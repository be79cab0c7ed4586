// Stand-in (stubs/).
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** The advancements of {@code data/<ns>/advancement/<path>.json}. */
public class ServerAdvancementManager {
    private final ResourceManager data;
    private final Map<ResourceLocation, Optional<AdvancementHolder>> loaded = new HashMap<>();

    public ServerAdvancementManager(ResourceManager data) {
        this.data = data;
    }

    /** The advancement, or null when no file declares it. */
    public AdvancementHolder get(ResourceLocation id) {
        return loaded.computeIfAbsent(id, k -> data.getJson(id.withPath("advancement/" + id.getPath() + ".json"))
                .map(json -> new AdvancementHolder(id, parse(json)))).orElse(null);
    }

    private static Advancement parse(JsonObject json) {
        ResourceLocation parent = json.has("parent") ? ResourceLocation.parse(json.get("parent").getAsString()) : null;
        // An advancement with no display, or a title with no translate key, throws here; Minecraft
        // accepts advancements without a display.
        String title = json.getAsJsonObject("display").getAsJsonObject("title").get("translate").getAsString();
        return new Advancement(parent, Component.translatable(title), Set.copyOf(json.getAsJsonObject("criteria").keySet()));
    }
}
