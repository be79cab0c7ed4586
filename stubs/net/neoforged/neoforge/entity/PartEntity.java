// Stand-in (stubs/).
package net.neoforged.neoforge.entity;

import net.minecraft.world.entity.Entity;

/** A part of a larger entity, as the dragon's head and body are: a hit on it lands on its parent. */
public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.level(), parent.getName().getString());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
