// Stand-in (stubs/).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** A named texture. */
public record TextureAtlasSprite(ResourceLocation name) {
}
