// Stand-in (stubs/).
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** A loaded mod: its configs and extension points. */
public class ModContainer {
    private final String modId;
    private final List<ModConfigSpec> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    /** Registers a config and reads {@code config/<modid>-<type>.toml} ({@code key = value} lines) when present. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(spec);
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        if (!Files.exists(file)) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file)) {
                // Only flat key = value lines are read, with sections and value types ignored;
                // NeoForge parses the file as full TOML and writes a default file when it is
                // absent.
                String[] kv = line.split("=", 2);
                if (kv.length == 2 && !line.trim().startsWith("#")) {
                    spec.load(kv[0].trim(), kv[1].trim().replace("\"", ""));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<ModConfigSpec> getConfigs() {
        return configs;
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
