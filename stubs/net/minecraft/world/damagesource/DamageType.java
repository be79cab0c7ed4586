// Stand-in (stubs/).
package net.minecraft.world.damagesource;

/** A kind of damage, as {@code data/<ns>/damage_type/<path>.json} declares it. */
public record DamageType(String msgId, float exhaustion) {
}
