// Stand-in (stubs/).
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** No enchantments in the stand-in: damage stays as it is. */
public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    public static float modifyDamage(ServerLevel level, ItemStack tool, Entity target, DamageSource source, float damage) {
        // Minecraft applies enchantments; here the damage is unchanged.
        return damage;
    }
}
