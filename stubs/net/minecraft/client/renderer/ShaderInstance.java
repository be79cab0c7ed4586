// Stand-in (stubs/).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
