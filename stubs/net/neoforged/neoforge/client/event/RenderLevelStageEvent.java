// Stand-in (stubs/).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final Camera camera;

    public RenderLevelStageEvent(Stage stage, Camera camera) {
        this.stage = stage;
        this.camera = camera;
    }

    public Stage getStage() {
        return stage;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Only one stage here, where NeoForge has a stage for each render step.
     */
    public static final class Stage {
        public static final Stage AFTER_PARTICLES = new Stage();

        private Stage() {}
    }
}
