// Stand-in (stubs/).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Values by id; a data-driven registry reads a missing id through its loader (null when absent). */
public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();
    private final Function<ResourceLocation, T> loader;

    public Registry(Function<ResourceLocation, T> loader) {
        this.loader = loader;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        // Entries load lazily here on first get, unlike the game's frozen registries; a null from
        // the loader is not cached.
        return entries.computeIfAbsent(id, loader);
    }

    public ResourceLocation getKey(T value) {
        return entries.entrySet().stream().filter(e -> e.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        T value = get(key.location());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + this + ": " + key);
        }
        return new Holder.Reference<>(key, value);
    }
}
