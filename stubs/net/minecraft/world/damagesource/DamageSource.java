// Stand-in (stubs/).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity entity;

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.is(key);
    }

    public Entity getEntity() {
        return entity;
    }

    /**
     * Same entity as getEntity here; in Minecraft a projectile's source has the projectile as its
     * direct entity.
     */
    public Entity getDirectEntity() {
        return entity;
    }

    public String getMsgId() {
        return type.value().msgId();
    }

    public Component getLocalizedDeathMessage(LivingEntity victim) {
        String key = "death.attack." + getMsgId();
        return entity == null ? Component.translatable(key, victim.getName())
                : Component.translatable(key + ".player", victim.getName(), entity.getName());
    }
}
