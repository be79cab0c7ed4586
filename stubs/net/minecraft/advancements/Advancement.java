// Stand-in (stubs/).
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** An advancement's parent (null for a root), title and criteria names. */
public record Advancement(ResourceLocation parent, Component title, Set<String> criteria) {
}
