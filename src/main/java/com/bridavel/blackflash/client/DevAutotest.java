package com.bridavel.blackflash.client;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.slf4j.Logger;

/**
 * Development self-check, on only under {@code -Dblackflash.autotest=true}: asks for rings with the
 * player's {@code blackflash test} command, strikes each as it closes and counts the flashes landed.
 */
public final class DevAutotest {

    private static final Logger LOG = LogUtils.getLogger();
    /** Ticks between two asks for a ring: one second. */
    private static final int ASK_EVERY_TICKS = 20;

    private static long ticks;
    /**
     * Starting one interval back lets the very first drive() ask at once: 0 - (-20) = 20, which
     * meets ASK_EVERY_TICKS.
     */
    private static long lastAskTick = -ASK_EVERY_TICKS;
    private static int rings;
    private static int flashes;

    private DevAutotest() {
    }

    public static void tick() {
        ticks++;
    }

    public static void drive() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return;
        }
        // This counts asks rather than opened rings, so it can exceed the rings the server
        // actually opened.
        if (!ClientQte.active) {
            if (ticks - lastAskTick >= ASK_EVERY_TICKS) {
                lastAskTick = ticks;
                rings++;
                mc.getConnection().sendCommand("blackflash test");
            }
        } else if (ClientQte.isActive() && ClientQte.elapsedMs() >= ClientQte.ringMs) {
            ClientQte.press();
        }
    }

    public static void onFlash() {
        flashes++;
        LOG.info("[Black Flash autotest] flash {} landed ({} rings asked)", flashes, rings);
    }

    public static void afterGui(GuiGraphics g) {
        g.drawString(Minecraft.getInstance().font, "Autotest: rings " + rings + ", flashes " + flashes, 4, 4, 0xFFFFFFFF);
    }
}
