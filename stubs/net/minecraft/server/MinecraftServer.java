// Stand-in (stubs/).
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/** The integrated server: one overworld, data read from the classpath's {@code data/}. */
public class MinecraftServer {
    private final ResourceManager data = new ResourceManager("data");
    private final ServerAdvancementManager advancements = new ServerAdvancementManager(data);
    private final Commands commands = new Commands();
    private final ServerLevel overworld;

    /** Starts the server: loads its registries and registers the commands. */
    public MinecraftServer() {
        Registry<DamageType> damageTypes = new Registry<>(id -> data.getJson(id.withPath("damage_type/" + id.getPath() + ".json"))
                .map(json -> new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()))
                .orElse(null));
        Registry.register(damageTypes, DamageTypes.PLAYER_ATTACK.location(), new DamageType("player", 0.1f));
        overworld = new ServerLevel(this, Level.OVERWORLD, new RegistryAccess().with(Registries.DAMAGE_TYPE, damageTypes));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public Commands getCommands() {
        return commands;
    }

    public void tick() {
        overworld.tick();
    }

    /**
     * Only ServerStoppedEvent is posted here, with nothing saved or shut down; NeoForge posts
     * ServerStoppingEvent before it, and Minecraft's server saves its levels while stopping.
     */
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
