/*
 * Registers a /blackflash command for gamemasters. With no argument it replies with a help text.
 * Its test subcommand picks the living entity nearest the calling player and asks FlashManager to
 * arm a ring on it, reporting failure when nothing is near or a ring is still active.
 */
package com.bridavel.blackflash.server;

import java.util.Comparator;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** Admin test helper. */
public final class BFCommands {
    private BFCommands() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        // Permission level 2 is checked on the root literal, so the test subcommand inherits it.
        event.getDispatcher().register(Commands.literal("blackflash")
                .requires(s -> s.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .executes(ctx -> {
                    ctx.getSource().sendSuccess(() -> Component.translatable("commands.blackflash.help"), false);
                    return 1;
                })
                .then(Commands.literal("test").executes(ctx -> {
                    // Throws a command exception when run from the console or a command block,
                    // which is reported to the sender as a failure.
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    // Searches the player's box grown by 6 blocks on every side, so corners reach
                    // farther than 6. It excludes the player and dead entities, then keeps the one
                    // with the smallest squared distance.
                    LivingEntity target = player.level()
                            .getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(6.0),
                                    e -> e != player && e.isAlive())
                            .stream()
                            .min(Comparator.comparingDouble(player::distanceToSqr))
                            .orElse(null);

                    if (target == null) {
                        ctx.getSource().sendFailure(Component.translatable("commands.blackflash.test.no_target"));
                        return 0;
                    }
                    // forceRing returns false while the player's previous ring is pending and not
                    // yet expired. Returning 0 marks the command as failed.
                    if (!FlashManager.forceRing(player, target)) {
                        ctx.getSource().sendFailure(Component.translatable("commands.blackflash.test.busy"));
                        return 0;
                    }
                    return 1;
                })));
    }
}
