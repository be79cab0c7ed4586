// Stand-in (stubs/): the host's start, doing what NeoForge does for a client with its integrated server.
package net.neoforged.fml;

import com.bridavel.blackflash.BlackFlash;
import com.bridavel.blackflash.client.BlackFlashClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Loads the mod once a process (mod bus, construction, registration events, first resource reload), starts the
 * integrated server, joins the local player, then takes one action a line: {@code spawn mob|player [BLOCKS]},
 * {@code attack}, {@code strike}, {@code wait MS}, {@code config}, {@code /COMMAND}, {@code logout}. What the player
 * would see and hear is printed, one line each, and kept in {@link #SHOWN}.
 */
public final class StandInHost {
    public static final List<String> SHOWN = new ArrayList<>();
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static StandInHost loaded;

    public final ModContainer container;
    public final List<KeyMapping> keys = new ArrayList<>();
    public final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();
    private final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final Minecraft mc = Minecraft.getInstance();
    public MinecraftServer server;
    public ServerPlayer player;
    /** The last frame's camera shake (yaw, pitch, roll offsets), field of view and HUD. */
    public float[] cameraAngles = new float[3];
    public double fov;
    public GuiGraphics lastFrame;
    private String hud = "";
    private long nextTickNanos;

    private StandInHost() {
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer(modId());
        new BlackFlash(modBus, container);
        new BlackFlashClient(modBus, container);
        // The crosshair is the only vanilla layer here and it draws nothing; Minecraft registers
        // many vanilla layers that draw the HUD.
        layers.put(VanillaGuiLayers.CROSSHAIR, (g, delta) -> { });
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new RegisterGuiLayersEvent(layers));
        modBus.post(new RegisterKeyMappingsEvent(keys));
        modBus.post(new RegisterClientReloadListenersEvent(reloadListeners));
        reload();
    }

    /** Prints what the player would see or hear. */
    public static void show(String line) {
        SHOWN.add(line);
        System.out.println(line);
    }

    /** Loads the mod (once a process), starts a server and joins its world. */
    public static StandInHost start() {
        if (loaded == null) {
            loaded = new StandInHost();
        }
        loaded.join();
        return loaded;
    }

    private static String modId() {
        try (InputStream in = StandInHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            Matcher m = Pattern.compile("modId=\"(\\w+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new IllegalStateException("neoforge.mods.toml names no mod");
            }
            return m.group(1);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("No mod metadata (META-INF/neoforge.mods.toml)", e);
        }
    }

    /** Reloads the resources: the language, then the reload listeners. */
    public void reload() {
        Language.load(mc.getResourceManager(), List.of("minecraft", container.getModId()));
        reloadListeners.forEach(l -> ((ResourceManagerReloadListener) l).onResourceManagerReload(mc.getResourceManager()));
    }

    private void join() {
        server = new MinecraftServer();
        player = new ServerPlayer(server, server.overworld(), "Steve", 4);
        player.setPos(0.0, 64.0, 0.0);
        server.overworld().addFreshEntity(player);
        mc.singleplayerServer = server;
        mc.level = new ClientLevel(server.overworld().dimension());
        mc.player = new Player(mc.level, "Steve");
        mc.player.setId(player.getId());
        mc.player.setPos(0.0, 64.0, 0.0);
        mc.connection = new ClientPacketListener(player);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        nextTickNanos = System.nanoTime();
    }

    /** Carries out one action line. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "spawn" -> spawn(words[1], words.length > 2 ? Double.parseDouble(words[2]) : 2.0);
            case "attack" -> attack();
            case "strike" -> {
                // Every registered key mapping is clicked at once before one tick runs; in the
                // game each key is pressed on its own.
                keys.forEach(KeyMapping::click);
                tick();
            }
            case "wait" -> waitMs(Long.parseLong(words[1]));
            case "config" -> config();
            case "logout" -> logout();
            case "" -> { }
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("Unknown action: " + line);
                }
                mc.getConnection().sendCommand(line.trim().substring(1));
            }
        }
    }

    /** A mob (20 health) or a second player, BLOCKS in front of the local player. */
    public LivingEntity spawn(String kind, double blocks) {
        LivingEntity entity = kind.equals("player") ? new ServerPlayer(server, server.overworld(), "Alex", 0)
                : new LivingEntity(server.overworld(), "Mob");
        Vec3 at = player.position().add(player.getLookAngle().scale(blocks));
        entity.setPos(at.x, at.y, at.z);
        server.overworld().addFreshEntity(entity);
        show("[world] " + entity.getName().getString() + " appears " + blocks + " blocks in front");
        return entity;
    }

    /** The attack button: the mod may take the click; else the nearest living entity within 3 blocks is hit. */
    private void attack() {
        if (NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true)).isCanceled()) {
            return;
        }
        // The target is the nearest living entity within 3 blocks in any direction; Minecraft
        // attacks only the entity under the crosshair.
        server.overworld().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(3.0),
                        e -> e != player && e.isAlive() && e.distanceToSqr(player) <= 9.0)
                .stream().min(Comparator.comparingDouble(player::distanceToSqr))
                .ifPresent(player::attack);
    }

    /** The mod list's Config button: one frame of the mod's settings screen, each text printed. */
    private void config() {
        GuiGraphics g = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null).render(g, 0, 0, 0.0f);
        g.texts.forEach(text -> show("[screen] " + text));
    }

    /** Lets the time pass: ticks at 20 a second, a frame about every 16 ms. */
    public void waitMs(long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        for (long now = System.nanoTime(); now < end; now = System.nanoTime()) {
            for (; now >= nextTickNanos; nextTickNanos += 50_000_000L) {
                tick();
            }
            frame();
            try {
                Thread.sleep(Math.max(1L, Math.min(16L, (end - System.nanoTime()) / 1_000_000L)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private void tick() {
        server.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        mc.particleEngine.tick();
    }

    /** One frame: camera, world stage, then the HUD (printed when its text changes). */
    public void frame() {
        // The partial tick is always 0 here; Minecraft passes the fraction of the current tick
        // that has elapsed.
        DeltaTracker delta = running -> 0.0f;
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(0, 0, 0));
        cameraAngles = new float[] {angles.getYaw(), angles.getPitch(), angles.getRoll()};
        fov = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(70.0)).getFOV();
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES,
                new Camera(mc.player.position().add(0.0, 1.62, 0.0))));
        GuiGraphics g = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(g, delta));
        layers.values().forEach(layer -> layer.render(g, delta));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, delta));
        lastFrame = g;
        String text = String.join(" | ", g.texts);
        if (!text.equals(hud)) {
            hud = text;
            show("[hud] " + (text.isEmpty() ? "-" : text));
        }
    }

    /** Leaves the world and stops the server. */
    public void logout() {
        if (server == null) {
            return;
        }
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.stop();
        mc.level = null;
        mc.player = null;
        mc.singleplayerServer = null;
        mc.connection = null;
        server = null;
        hud = "";
        show("[world] left");
    }

    public static void main(String[] args) throws IOException {
        StandInHost host = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (host.server == null) {
                break;
            }
            host.run(line);
        }
        host.logout();
    }
}
