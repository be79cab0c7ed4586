// Stand-in (stubs/).
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Reads {@code <root>/<ns>/<path>} from the classpath (root "assets" for the client, "data" for the server). */
public class ResourceManager {
    private final String root;

    public ResourceManager(String root) {
        this.root = root;
    }

    public Optional<Resource> getResource(ResourceLocation id) {
        // Reads only the classpath; Minecraft layers resource packs.
        URL url = Thread.currentThread().getContextClassLoader()
                .getResource(root + "/" + id.getNamespace() + "/" + id.getPath());
        return Optional.ofNullable(url).map(Resource::new);
    }

    /** The resource parsed as a JSON object, when present. */
    public Optional<JsonObject> getJson(ResourceLocation id) {
        return getResource(id).map(r -> {
            try (Reader in = r.openAsReader()) {
                return JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
