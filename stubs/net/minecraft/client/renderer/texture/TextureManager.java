// Stand-in (stubs/).
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
