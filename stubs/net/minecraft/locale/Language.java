// Stand-in (stubs/).
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** en_us text, read from {@code assets/<ns>/lang/en_us.json} of each namespace. */
public final class Language {
    private static Map<String, String> table = Map.of();

    private Language() {}

    public static void load(ResourceManager resources, Iterable<String> namespaces) {
        Map<String, String> loaded = new HashMap<>();
        for (String ns : namespaces) {
            resources.getJson(ResourceLocation.fromNamespaceAndPath(ns, "lang/en_us.json"))
                    .ifPresent(json -> json.entrySet().forEach(e -> loaded.put(e.getKey(), e.getValue().getAsString())));
        }
        table = loaded;
    }

    /** The text for a key, or the key itself when missing. */
    public static String getOrDefault(String key) {
        return table.getOrDefault(key, key);
    }
}
