// Stand-in (stubs/).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    /** A bare hand's damage. */
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder.Reference<>(
            ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("attribute")),
                    ResourceLocation.withDefaultNamespace("generic.attack_damage")),
            new Attribute("attribute.name.generic.attack_damage", 1.0));

    private Attributes() {}
}
