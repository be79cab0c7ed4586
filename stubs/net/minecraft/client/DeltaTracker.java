// Stand-in (stubs/).
package net.minecraft.client;

/** How far the frame is between two ticks. */
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
