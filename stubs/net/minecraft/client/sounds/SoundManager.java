// Stand-in (stubs/).
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.StandInHost;

/** Plays sounds: prints each with its subtitle from {@code assets/<ns>/sounds.json}, when it has one. */
public class SoundManager {
    public void play(SimpleSoundInstance sound) {
        ResourceLocation id = sound.sound().getLocation();
        String subtitle = Minecraft.getInstance().getResourceManager().getJson(id.withPath("sounds.json"))
                .filter(json -> json.has(id.getPath()) && json.getAsJsonObject(id.getPath()).has("subtitle"))
                .map(json -> " \"" + Component.translatable(json.getAsJsonObject(id.getPath())
                        .get("subtitle").getAsString()).getString() + "\"")
                .orElse("");
        // The sound is printed instead of played, unlike the game's sound engine.
        StandInHost.show("[sound] " + id + subtitle);
    }
}
