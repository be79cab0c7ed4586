// Stand-in (stubs/).
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    /**
     * Minecraft also gives this interface a default reload method; none here.
     */
    void onResourceManagerReload(ResourceManager resourceManager);
}
