/*
 * Common mod entry point whose constructor, given the mod event bus and container, registers
 * sounds, particles, the network payload listener and both config specs. It then subscribes
 * FlashManager and BFCommands to the game event bus; id() builds resource locations under the
 * mod's namespace.
 */
package com.bridavel.blackflash;

import com.bridavel.blackflash.network.BFNetwork;
import com.bridavel.blackflash.registry.BFParticles;
import com.bridavel.blackflash.registry.BFSounds;
import com.bridavel.blackflash.server.BFCommands;
import com.bridavel.blackflash.server.FlashManager;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(BlackFlash.MODID)
public final class BlackFlash {

    public static final String MODID = "blackflash";

    public BlackFlash(IEventBus modBus, ModContainer container) {
        BFSounds.SOUNDS.register(modBus);
        BFParticles.PARTICLES.register(modBus);
        modBus.addListener(BFNetwork::register);

        container.registerConfig(ModConfig.Type.COMMON, BFConfig.COMMON_SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, BFConfig.CLIENT_SPEC);

        // Passing a Class registers that class's static event handler methods, not an instance.
        NeoForge.EVENT_BUS.register(FlashManager.class);
        NeoForge.EVENT_BUS.register(BFCommands.class);
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
