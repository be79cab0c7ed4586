// Stand-in (stubs/).
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/** An entity with 20 health that takes damage and dies at 0. */
public class LivingEntity extends Entity {
    private float health = 20.0f;

    public LivingEntity(Level level, String name) {
        super(level, name);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean isAlive() {
        return health > 0.0f;
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attribute.value().defaultValue();
    }

    public ItemStack getWeaponItem() {
        // Always empty here.
        return ItemStack.EMPTY;
    }

    /** Applies the damage unless dead or still invulnerable from the last hit; no armour, no enchantments. */
    public boolean hurt(DamageSource source, float amount) {
        // Rejects every hit during the cooldown; Minecraft applies the excess over the last hit.
        if (!isAlive() || invulnerableTime > 10) {
            return false;
        }
        invulnerableTime = 20;
        health = Math.max(0.0f, health - amount);
        StandInHost.show(getName().getString() + " took " + amount + " damage (" + source.getMsgId() + "), health " + health);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount, amount));
        if (health <= 0.0f) {
            StandInHost.show(source.getLocalizedDeathMessage(this).getString());
        }
        return true;
    }

    /** Pushed away from (x, z) and up, as from a hit on the ground. */
    public void knockback(double strength, double x, double z) {
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(new Vec3(motion.x / 2 - push.x, Math.min(0.4, motion.y / 2 + strength), motion.z / 2 - push.z));
    }

    public void swing(InteractionHand hand) {
    }
}
