/*
 * Registers the single impact sound event in a deferred register under the mod's namespace.
 */
package com.bridavel.blackflash.registry;

import com.bridavel.blackflash.BlackFlash;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Distance-attenuated, same impact for the striker and everyone nearby. */
public final class BFSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, BlackFlash.MODID);

    /**
     * A variable-range event's audible distance grows with the volume it is played at: 16 blocks
     * at volume 1, 32 at volume 2.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BLACK_FLASH =
            SOUNDS.register("black_flash", () -> SoundEvent.createVariableRangeEvent(BlackFlash.id("black_flash")));

    private BFSounds() {}
}
