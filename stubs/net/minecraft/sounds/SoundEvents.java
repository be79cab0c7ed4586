// Stand-in (stubs/).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = event("block.amethyst_block.chime");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_BASS = new Holder.Reference<>(
            ResourceKey.create(Registries.SOUND_EVENT, ResourceLocation.withDefaultNamespace("block.note_block.bass")),
            event("block.note_block.bass"));

    private SoundEvents() {}

    private static SoundEvent event(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
    }
}
