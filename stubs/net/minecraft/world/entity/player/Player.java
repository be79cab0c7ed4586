// Stand-in (stubs/).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.entity.PartEntity;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

/** A player: its attack recharges over 5 ticks. */
public class Player extends LivingEntity {
    private static final float ATTACK_DELAY_TICKS = 5.0f;
    private int attackStrengthTicker;

    /** A player with the offline UUID of its name, the same each time it joins. */
    public Player(Level level, String name) {
        super(level, name);
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public float getAttackStrengthScale(float partialTick) {
        return Math.max(0.0f, Math.min(1.0f, (attackStrengthTicker + partialTick) / ATTACK_DELAY_TICKS));
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    /** A melee hit: the attack event, then the damage scaled by the charge (on the parent of a part), then the charge reset. */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) {
            return;
        }
        float charge = getAttackStrengthScale(0.5f);
        // No crit, sweep or knockback here, unlike Minecraft.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2f + charge * charge * 0.8f);
        Entity hit = target instanceof PartEntity<?> part ? part.getParent() : target;
        if (hit instanceof LivingEntity living) {
            living.hurt(damageSources().playerAttack(this), damage);
        }
        resetAttackStrengthTicker();
    }

    @Override
    public void tick() {
        super.tick();
        attackStrengthTicker++;
    }
}
