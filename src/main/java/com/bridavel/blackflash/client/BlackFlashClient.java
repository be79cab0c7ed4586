/*
 * Client-only entry point that wires the timing ring and the hit effects into the game. The
 * constructor registers a config screen, mod-bus listeners for particles, the HUD layer, the key
 * mapping and a reload listener, and game-bus listeners that do the rest. Those listeners feed
 * attack and strike key presses into ClientQte, tick it every client tick, and hand the camera,
 * render and GUI stages to the effect classes. Logging in preloads impact-frame resources and
 * logging out resets ring state and bolts. When the JVM property blackflash.autotest is true, a
 * DevAutotest driver also runs each tick and after the GUI.
 */
package com.bridavel.blackflash.client;

import com.bridavel.blackflash.BlackFlash;
import com.bridavel.blackflash.client.fx.BoltRenderer;
import com.bridavel.blackflash.client.fx.CameraFx;
import com.bridavel.blackflash.client.fx.FlashHud;
import com.bridavel.blackflash.client.fx.ImpactFrame;
import com.bridavel.blackflash.client.particle.FlashParticle;
import com.bridavel.blackflash.registry.BFParticles;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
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
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = BlackFlash.MODID, dist = Dist.CLIENT)
public final class BlackFlashClient {

    /**
     * Unbound by default (InputConstants.UNKNOWN), so players must assign it themselves;
     * onClientTick turns each of its clicks into a ring press.
     */
    public static final KeyMapping STRIKE_KEY = new KeyMapping(
            "key.blackflash.strike",
            InputConstants.UNKNOWN.getValue(),
            "key.categories.blackflash");

    public BlackFlashClient(IEventBus modBus, ModContainer container) {
        // Supplies NeoForge's generic ConfigurationScreen, which lists the mod's registered config
        // specs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        // Mod-bus listeners handle registration-time events, while the game-bus listeners below
        // run during play.
        modBus.addListener(BlackFlashClient::particles);
        modBus.addListener(BlackFlashClient::guiLayers);
        modBus.addListener(BlackFlashClient::keys);
        modBus.addListener(BlackFlashClient::reloadListeners);

        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onInteraction);
        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onRenderStage);
        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onRenderGuiPre);
        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onCameraAngles);
        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onFov);
        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onLogout);
        NeoForge.EVENT_BUS.addListener(BlackFlashClient::onLogin);

        // AUTOTEST is a static final already set during class initialisation, before the
        // constructor runs, so this check sees its real value.
        if (AUTOTEST) {
            NeoForge.EVENT_BUS.addListener(
                    RenderGuiEvent.Post.class, e -> DevAutotest.afterGui(e.getGuiGraphics()));
        }
    }

    /**
     * Each of the three particle types gets one provider, differing only in its
     * FlashParticle.Kind.
     */
    private static void particles(RegisterParticleProvidersEvent e) {
        e.registerSpriteSet(BFParticles.BLACK_BOLT.get(),
                sprites -> new FlashParticle.Provider(sprites, FlashParticle.Kind.BOLT));
        e.registerSpriteSet(BFParticles.RED_SPARK.get(),
                sprites -> new FlashParticle.Provider(sprites, FlashParticle.Kind.SPARK));
        e.registerSpriteSet(BFParticles.CRACK.get(),
                sprites -> new FlashParticle.Provider(sprites, FlashParticle.Kind.CRACK));
    }

    private static void guiLayers(RegisterGuiLayersEvent e) {
        // Registered directly above the vanilla crosshair layer, so the HUD draws over the
        // crosshair.
        e.registerAbove(VanillaGuiLayers.CROSSHAIR, BlackFlash.id("hud"), FlashHud::render);
    }

    private static void keys(RegisterKeyMappingsEvent e) {
        e.register(STRIKE_KEY);
    }

    private static void reloadListeners(RegisterClientReloadListenersEvent e) {
        // Drop cached impact frame resources whenever resources reload.
        e.registerReloadListener((ResourceManagerReloadListener) rm -> ImpactFrame.invalidate());
    }

    /**
     * While a ring is waiting for a press, the attack key is cancelled, so it neither hits nor
     * mines and does not swing here; the click counts as the ring press instead, and press()
     * swings the arm itself.
     */
    private static void onInteraction(InputEvent.InteractionKeyMappingTriggered e) {
        if (e.isAttack() && ClientQte.isActive()) {
            e.setCanceled(true);
            e.setSwingHand(false);
            ClientQte.press();
        }
    }

    /**
     * Boolean.getBoolean reads a JVM system property, for example set with
     * -Dblackflash.autotest=true; being final, it cannot change while the game runs.
     */
    static final boolean AUTOTEST = Boolean.getBoolean("blackflash.autotest");

    private static void onClientTick(ClientTickEvent.Post e) {
        if (AUTOTEST) {
            DevAutotest.tick();
            DevAutotest.drive();
        }
        // Drains every queued click; after the first, press() returns early because pressed is
        // already set.
        while (STRIKE_KEY.consumeClick()) {
            ClientQte.press();
        }
        // Ticks after handling this tick's presses, so a press in the same tick wins over the
        // timeout miss inside tick().
        ClientQte.tick();
    }

    private static void onRenderStage(RenderLevelStageEvent e) {
        // Bolts are drawn once per frame at the AFTER_PARTICLES stage, given the camera position.
        if (e.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            BoltRenderer.render(e.getCamera().getPosition());
        }
    }

    private static void onRenderGuiPre(RenderGuiEvent.Pre e) {
        // Drawn on the Pre event, before the other GUI layers of that frame.
        ImpactFrame.render(e.getGuiGraphics(), e.getPartialTick().getGameTimeDeltaPartialTick(false));
    }

    private static void onCameraAngles(ViewportEvent.ComputeCameraAngles e) {
        // null means no camera effect is running; index 0 is added to pitch, 1 to yaw and 2 to
        // roll, as offsets on the vanilla angles.
        float[] angles = CameraFx.angles();
        if (angles != null) {
            e.setYaw(e.getYaw() + angles[1]);
            e.setPitch(e.getPitch() + angles[0]);
            e.setRoll(e.getRoll() + angles[2]);
        }
    }

    private static void onFov(ViewportEvent.ComputeFov e) {
        // A factor of 1.0 leaves the FOV unchanged, so it is skipped; 0.9 would turn a 70 degree
        // FOV into 63.
        double fov = CameraFx.fovFactor();
        if (fov != 1.0) {
            e.setFOV(e.getFOV() * fov);
        }
    }

    private static void onLogin(ClientPlayerNetworkEvent.LoggingIn e) {
        ImpactFrame.preload();
    }

    /**
     * Clears the ring and combo state so a new session starts with no ring or Zone carried over.
     */
    private static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) {
        ClientQte.reset();
        BoltRenderer.clear();
    }
}
