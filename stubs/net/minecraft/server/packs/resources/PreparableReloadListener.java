// Stand-in (stubs/).
package net.minecraft.server.packs.resources;

/** Something that reloads with the resources. */
public interface PreparableReloadListener {
}
