// Stand-in (stubs/).
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * A post-processing chain read from its JSON and its programs' JSON (the game's own minecraft: programs are
 * built in). It draws nothing: each run records on the screen target the uniforms its programs declare.
 */
public class PostChain implements AutoCloseable {
    private final RenderTarget screenTarget;
    private final Set<String> declared = new HashSet<>();
    private final Map<String, Float> uniforms = new HashMap<>();

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screenTarget, ResourceLocation id)
            throws IOException {
        this.screenTarget = screenTarget;
        for (JsonElement pass : json(resources, id).getAsJsonArray("passes")) {
            ResourceLocation name = ResourceLocation.parse(pass.getAsJsonObject().get("name").getAsString());
            if (!name.getNamespace().equals("minecraft")) {
                JsonObject program = json(resources, name.withPath("shaders/program/" + name.getPath() + ".json"));
                ResourceLocation fragment = ResourceLocation.parse(program.get("fragment").getAsString());
                if (!fragment.getNamespace().equals("minecraft") && resources.getResource(
                        fragment.withPath("shaders/program/" + fragment.getPath() + ".fsh")).isEmpty()) {
                    throw new FileNotFoundException("Missing fragment shader " + fragment);
                }
                program.getAsJsonArray("uniforms").forEach(u -> declared.add(u.getAsJsonObject().get("name").getAsString()));
            }
        }
    }

    private static JsonObject json(ResourceManager resources, ResourceLocation id) throws FileNotFoundException {
        return resources.getJson(id).orElseThrow(() -> new FileNotFoundException(id.toString()));
    }

    public void setUniform(String name, float value) {
        if (declared.contains(name)) {
            uniforms.put(name, value);
        }
    }

    public void process(float partialTick) {
        screenTarget.postPasses.add(Map.copyOf(uniforms));
    }

    /**
     * Does nothing here; the game's PostChain resizes its render targets to the new size.
     */
    public void resize(int width, int height) {
    }

    /**
     * Empty here; the game's close frees its passes and targets.
     */
    @Override
    public void close() {
    }
}
