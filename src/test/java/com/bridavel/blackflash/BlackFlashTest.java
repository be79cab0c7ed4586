/*
 * Checks the mod's wiring and its command on a joined world. It covers what the mod registers on
 * both sides, the translated settings screen, how the test command picks a target and what it
 * refuses, and that logging out clears the client's ring and combo so a new world starts again
 * from ring id 1. Each test starts from the settings HostTest sets before it, such as a 300 ms
 * ring and a trigger chance of 1.
 */
package com.bridavel.blackflash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bridavel.blackflash.client.BlackFlashClient;
import com.bridavel.blackflash.client.ClientQte;
import com.bridavel.blackflash.network.FlashFxPayload;
import com.bridavel.blackflash.network.QteResultPayload;
import com.bridavel.blackflash.registry.BFParticles;
import com.bridavel.blackflash.registry.BFSounds;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class BlackFlashTest extends HostTest {

    @Test
    void modLoads() {
        // The registered sound's location is the same id that FlashTest later sees played when a
        // flash lands.
        assertEquals("blackflash:black_flash", BFSounds.BLACK_FLASH.get().getLocation().toString());
        // The crack particle type is its own options, so it can be spawned without extra data.
        assertEquals(BFParticles.CRACK.get(), BFParticles.CRACK.get().getType());
        // The flash effect is registered to go server to client and the ring's result client to
        // server, each in its own direction's table.
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(FlashFxPayload.TYPE.id()));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(QteResultPayload.TYPE.id()));
        // Two config specs are registered with the mod's container.
        assertEquals(2, host.container.getConfigs().size());
        // Bare /blackflash answers with a usage line naming the test subcommand.
        host.run("/blackflash");
        assertTrue(shown("[chat] /blackflash test opens a timing ring"));
    }

    @Test
    void clientLoads() {
        // The check is on the order of the layers, not just their presence: the mod's HUD comes
        // right after the crosshair.
        assertEquals(List.of(VanillaGuiLayers.CROSSHAIR, BlackFlash.id("hud")), List.copyOf(host.layers.keySet()));
        // STRIKE_KEY is the only key mapping the client adds.
        assertEquals(List.of(BlackFlashClient.STRIKE_KEY), host.keys);
        assertTrue(host.container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void settingsScreenShowsTranslatedLabels() {
        host.run("config");
        List<String> screen = StandInHost.SHOWN.stream().filter(line -> line.startsWith("[screen] ")).toList();
        // 23 is every [screen] line the settings screen draws, title included, so adding or
        // removing a setting changes it.
        assertEquals(23, screen.size());
        // Trigger Chance reads 1.0 because HostTest sets it before each test.
        assertTrue(screen.contains("[screen] Black Flash Settings") && screen.contains("[screen] Trigger Chance: 1.0"));
        // A raw key starting with blackflash. would mean a label has no translation.
        assertTrue(screen.stream().noneMatch(line -> line.contains("blackflash.")));
    }

    @Test
    void testCommandRingsNearestLivingTargetWithinSixBlocks() {
        // The only mob is 7 blocks off, past the 6-block reach, so the command refuses.
        host.spawn("mob", 7);
        host.run("/blackflash test");
        assertTrue(shown("[chat, red] No living target within 6 blocks"));
        // Of the mobs at 3 and 5 blocks, the nearer one gets the ring.
        LivingEntity near = host.spawn("mob", 3);
        host.spawn("mob", 5);
        host.run("/blackflash test");
        // A second ask while the first ring is open is refused, and the first ring stays in place.
        host.run("/blackflash test");
        assertTrue(shown("[chat, red] A timing ring is already open"));
        // Waiting the ring's 300 ms and striking lands the flash. 17.5 is one point above the 16.5
        // a swung flash leaves in FlashTest, as no swing hit lands here.
        host.waitMs(300);
        host.run("strike");
        assertEquals(17.5f, near.getHealth());

        // The command's requirement refuses Alex, and the dispatcher reports this like an unknown
        // word.
        ServerPlayer alex = (ServerPlayer) host.spawn("player", 1);
        host.server.getCommands().performPrefixedCommand(alex.createCommandSourceStack(), "/blackflash");
        assertTrue(shown("[chat, red] Unknown or incomplete command"));
    }

    @Test
    void leavingDropsRingComboBoltsAndServerState() {
        host.spawn("mob", 2);
        // One flash makes combo 1, then a test ring is left open.
        flash();
        host.run("/blackflash test");
        assertTrue(ClientQte.active);
        assertEquals(1, ClientQte.combo);
        host.logout();
        assertFalse(ClientQte.active);
        assertEquals(0, ClientQte.combo);

        // A new world's first frame adds no vertices, so no bolts carried over from the old world.
        long drawn = BufferUploader.drawnVertices;
        host = StandInHost.start();
        host.frame();
        assertEquals(drawn, BufferUploader.drawnVertices);
        host.spawn("mob", 2);
        swing();
        // The first swing's ring has id 1, so the server's ring counter was reset as well.
        assertEquals(1, ClientQte.id);
    }
}
