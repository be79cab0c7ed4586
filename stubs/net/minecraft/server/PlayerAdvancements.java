// Stand-in (stubs/).
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.StandInHost;

/** The criteria a player has met; an advancement is made once all of its criteria are. */
public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<AdvancementHolder, Set<String>> done = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    /** Grants a criterion the advancement declares, once; false otherwise. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        Set<String> met = done.computeIfAbsent(advancement, a -> new HashSet<>());
        if (!advancement.value().criteria().contains(criterion) || !met.add(criterion)) {
            return false;
        }
        // Always announces here; Minecraft also checks the display's announce_to_chat flag and
        // grants rewards.
        if (met.containsAll(advancement.value().criteria())) {
            StandInHost.show(player.getName().getString() + " has made the advancement ["
                    + advancement.value().title().getString() + "]");
        }
        return true;
    }
}
