/*
 * Builds damage sources of the mod's own damage type, credited to an attacking entity, by looking
 * that type up in the level's registries each time a source is made.
 */
package com.bridavel.blackflash.registry;

import com.bridavel.blackflash.BlackFlash;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Damage type JSON: {@code damage_type/black_flash.json}. */
public final class BFDamageTypes {
    public static final ResourceKey<DamageType> BLACK_FLASH =
            ResourceKey.create(Registries.DAMAGE_TYPE, BlackFlash.id("black_flash"));

    public static DamageSource blackFlash(Level level, Entity attacker) {
        // The lookup throws if the damage_type entry is missing from the registry, for example
        // when its JSON data failed to load.
        return new DamageSource(level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(BLACK_FLASH), attacker);
    }

    private BFDamageTypes() {}
}
