// Stand-in (stubs/).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    /** A click of the attack or use button, before the game acts on it; cancelling stops the action. */
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final boolean attack;

        public InteractionKeyMappingTriggered(boolean attack) {
            this.attack = attack;
        }

        public boolean isAttack() {
            return attack;
        }

        /**
         * Does nothing here; in NeoForge this sets whether the hand swings.
         */
        public void setSwingHand(boolean swing) {
        }
    }
}
