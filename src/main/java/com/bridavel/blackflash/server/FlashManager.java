package com.bridavel.blackflash.server;

import com.bridavel.blackflash.BFConfig;
import com.bridavel.blackflash.BlackFlash;
import com.bridavel.blackflash.network.FlashFxPayload;
import com.bridavel.blackflash.network.QteResultPayload;
import com.bridavel.blackflash.network.QteStartPayload;
import com.bridavel.blackflash.registry.BFDamageTypes;
import com.bridavel.blackflash.registry.BFSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.SharedConstants;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.entity.PartEntity;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Arms the ring on a landed hit, checks the client's press and performs the Black Flash. */
public final class FlashManager {

    /** Extra time past ring plus perfect window before a pending ring expires, ms. */
    private static final long EXPIRE_EXTRA_MS = 1500L;
    /** How early vs the armed moment a result may arrive, ms. */
    private static final long EARLY_SLACK_MS = 40L;

    private FlashManager() {}

    /**
     * Per-player state, kept from first use until logout or server stop. nextId only grows, so a
     * late result for an older ring never matches the current one.
     */
    private static final class State {
        int lastTargetId = -1;
        long lastAttackTick = -1L;
        Pending pending;
        long cooldownUntilTick;
        long zoneUntilTick;
        int combo;
        int nextId = 1;
    }

    private record Pending(int id, int targetId, ResourceKey<Level> dimension, long startNanos,
                           int ringMs, int perfectMs, float baseDamage) {
        /** True once the ring, its perfect window and the extra time have all run out. */
        boolean expired(long nowNanos) {
            // Example: ring 600 and perfect 100 expire once more than 2200 ms have passed.
            return (nowNanos - startNanos) / 1_000_000L > ringMs + perfectMs + EXPIRE_EXTRA_MS;
        }
    }

    private static final Map<UUID, State> STATES = new HashMap<>();
    private static final double MAX_DISTANCE_SQR = 64.0D; // 8 blocks between player and target
    private static State state(Player player) {
        return STATES.computeIfAbsent(player.getUUID(), u -> new State());
    }

    // A ring is armed only for a hit that LANDED (see onDamaged), never merely the attempt.

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            State st = state(player);
            Entity target = event.getTarget();
            // A hit on a part (the dragon's head or body) lands on its parent.
            st.lastTargetId = (target instanceof PartEntity<?> part ? part.getParent() : target).getId();
            st.lastAttackTick = player.level().getGameTime();
        }
    }

    /** Need a hit that actually damaged (newDamage > 0): blocked, dodged, or invulnerable swings never roll. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onDamaged(LivingDamageEvent.Post event) {
        if (!BFConfig.ENABLED.get()) {
            return;
        }
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide()) {
            return;
        }
        DamageSource source = event.getSource();
        // Only a direct melee hit by a non-spectator server player counts. Projectiles have a
        // different direct entity.
        if (!(source.is(DamageTypes.PLAYER_ATTACK)
                && source.getDirectEntity() instanceof ServerPlayer player
                && source.getEntity() == player && !player.isSpectator())) {
            return;
        }
        // Post-event damage is after reductions, so a fully blocked hit is 0 here.
        if (event.getNewDamage() <= 0.0f || !target.isAlive()) {
            return;
        }
        if (target instanceof Player && !BFConfig.ALLOW_PVP.get()) {
            return;
        }

        State st = state(player);
        long tick = player.level().getGameTime();
        long nowNanos = System.nanoTime();
        // Only the swing recorded by onAttack, on this same tick.
        if (st.lastTargetId != target.getId() || st.lastAttackTick != tick) {
            return;
        }
        // An expired ring is simply replaced, and no cooldown is applied.
        if (st.pending != null && !st.pending.expired(nowNanos)) {
            return;
        }
        if (tick < st.cooldownUntilTick) {
            return;
        }
        if (player.getAttackStrengthScale(0.5f) < BFConfig.MIN_ATTACK_STRENGTH.get()) {
            return;
        }

        boolean zone = tick < st.zoneUntilTick;
        if (!zone) {
            // Outside the zone the combo restarts. perform raises it to 1 on the next flash.
            st.combo = 0;
        }
        double base = BFConfig.TRIGGER_CHANCE.get();
        // Inside the zone the chance never drops below base. Because nextDouble is in [0,1), 0
        // never arms and 1 always arms.
        double chance = zone ? Math.max(base, BFConfig.ZONE_TRIGGER_CHANCE.get()) : base;
        if (player.getRandom().nextDouble() >= chance) {
            return;
        }

        double jitter = BFConfig.RING_JITTER.get();
        // Uniform factor in [1-j, 1+j]. Example: 600 ms with jitter 0.2 gives 480 to 720 ms.
        int ringMs = (int) Math.round(BFConfig.RING_MS.get()
                * (1.0 + (player.getRandom().nextDouble() * 2.0 - 1.0) * jitter));
        // Example: 100 ms with a zone multiplier of 1.5 gives 150 ms.
        int perfectMs = (int) Math.round(BFConfig.PERFECT_WINDOW_MS.get()
                * (zone ? BFConfig.ZONE_WINDOW_MULTIPLIER.get() : 1.0));

        // The client echoes this id, and onResult drops any result carrying another id.
        int id = st.nextId++;
        st.pending = new Pending(id, target.getId(), player.level().dimension(), nowNanos,
                ringMs, perfectMs, hitDamage(player, target, event.getOriginalDamage()));
        PacketDistributor.sendToPlayer(player, new QteStartPayload(id, ringMs, perfectMs, zone));
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        STATES.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        STATES.clear();
    }

    // Arm a ring on demand (/blackflash test). Bypasses the attack-strength, cooldown, chance
    // and jitter steps, but still requires no active ring.

    public static boolean forceRing(ServerPlayer player, LivingEntity target) {
        State st = state(player);
        long nowNanos = System.nanoTime();
        if (st.pending != null && !st.pending.expired(nowNanos)) {
            return false;
        }

        // Zone still widens the window, but the ring uses the configured length without jitter.
        boolean zone = player.level().getGameTime() < st.zoneUntilTick;
        int ringMs = BFConfig.RING_MS.get();
        int perfectMs = (int) Math.round(BFConfig.PERFECT_WINDOW_MS.get()
                * (zone ? BFConfig.ZONE_WINDOW_MULTIPLIER.get() : 1.0));

        int id = st.nextId++;
        st.pending = new Pending(id, target.getId(), player.level().dimension(), nowNanos,
                ringMs, perfectMs, hitDamage(player, target, 0.0f));
        PacketDistributor.sendToPlayer(player, new QteStartPayload(id, ringMs, perfectMs, zone));
        return true;
    }

    // Enchantment-modified attack damage of the held weapon, never less than what was
    // actually dealt.
    private static float hitDamage(ServerPlayer player, LivingEntity target, float landed) {
        float base = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        DamageSource src = player.damageSources().playerAttack(player);
        float enchanted = EnchantmentHelper.modifyDamage(
                player.serverLevel(), player.getWeaponItem(), target, src, base);
        // A hit that landed harder than the enchanted value, such as a critical, keeps its higher
        // damage.
        return Math.max(landed, enchanted);
    }

    // Client result: scores only if pressed inside the perfect window and the timing fits the
    // server's own clock.

    public static void onResult(ServerPlayer player, QteResultPayload result, long arrivalNanos) {
        // Uses get rather than computeIfAbsent, so a stray result never creates state.
        State st = STATES.get(player.getUUID());
        if (st == null || st.pending == null || st.pending.id() != result.id()) {
            return;
        }
        Pending pd = st.pending;
        // The ring is consumed before any check, so every reply for it starts the cooldown,
        // whether missed, unpressed or rejected.
        st.pending = null;
        st.cooldownUntilTick = player.level().getGameTime() + BFConfig.COOLDOWN_TICKS.get();

        if (!result.pressed()) {
            return;
        }
        int offset = result.offsetMs();
        if (Math.abs(offset) > pd.perfectMs()) {
            return;
        }

        // Compare the reported press time with the time elapsed since arming, allowing a little
        // early slack and some network lag.
        long elapsedMs = (arrivalNanos - pd.startNanos()) / 1_000_000L;
        // Example: ring 600, offset -30 and 40 ms slack reject a result that arrives under 530 ms
        // after arming.
        if (elapsedMs < pd.ringMs() + offset - EARLY_SLACK_MS) {
            return; // arrived earlier than the reported press allows
        }
        // Example: 50 ms ping gives 250 ms, unless the configured grace is larger.
        long maxLag = Math.max(BFConfig.LATENCY_GRACE_MS.get(), player.connection.latency() * 2L + 150L);
        if (elapsedMs > pd.ringMs() + offset + maxLag) {
            return; // arrived later than the latency explains
        }

        if (player.level().dimension() != pd.dimension() || !player.isAlive()) {
            return;
        }
        // The target is looked up in the player's current level, which the dimension check above
        // guarantees is the arming level.
        Entity entity = player.serverLevel().getEntity(pd.targetId());
        if (!(entity instanceof LivingEntity target) || !target.isAlive()) {
            return;
        }
        // Range is measured at the press, not at arming.
        if (player.distanceToSqr(target) > MAX_DISTANCE_SQR) {
            return;
        }
        perform(player, target, pd, st);
    }

    private static void perform(ServerPlayer player, LivingEntity target, Pending pd, State st) {
        // pd.baseDamage was computed server-side by hitDamage when the ring was armed.
        ServerLevel level = player.serverLevel();
        long tick = level.getGameTime();

        boolean inZone = tick < st.zoneUntilTick;
        // Each flash landing before the previous zone ends adds one. Every flash restarts the
        // zone.
        st.combo = inZone ? st.combo + 1 : 1;
        // Example: 10 seconds gives 200 ticks.
        int zoneTicks = BFConfig.ZONE_SECONDS.get() * SharedConstants.TICKS_PER_SECOND;
        st.zoneUntilTick = tick + zoneTicks;

        Vec3 dir = target.position().subtract(player.position());
        // When both stand on the same spot the vector is zero, so the look direction is used
        // instead of normalizing it.
        dir = (dir.lengthSqr() < 1e-6) ? player.getLookAngle() : dir.normalize();

        float extra = (float) (pd.baseDamage() * BFConfig.DAMAGE_MULTIPLIER.get());
        if (extra > 0.0f) {
            // Without this, the target's invulnerability from the triggering hit could reduce or
            // cancel the strike.
            target.invulnerableTime = 0; // so the extra hit isn't ignored
            target.hurt(BFDamageTypes.blackFlash(level, player), extra);
        }

        // Knockback away from the striker plus a small upward lift.
        double kb = BFConfig.KNOCKBACK.get();
        if (kb > 0.0) {
            // knockback pushes opposite to the given vector, so -dir sends the target away from
            // the striker.
            target.knockback(kb, -dir.x, -dir.z);
            // Example: knockback 1.0 adds 0.26 upward.
            target.setDeltaMovement(target.getDeltaMovement().add(0.0, 0.18 + 0.08 * kb, 0.0));
            // Forces the new velocity to be sent to clients.
            target.hurtMarked = true;
        }

        // One impact point shared by the sound + FX packet (the target's side facing the striker).
        Vec3 hit = target.getBoundingBox().getCenter()
                .subtract(dir.scale(target.getBbWidth() * 0.5));

        // One impact sound at the spot, loud enough to carry to the striker + bystanders.
        level.playSound(null, hit.x, hit.y, hit.z, BFSounds.BLACK_FLASH.get(),
                SoundSource.PLAYERS, 2.0f, 0.96f + player.getRandom().nextFloat() * 0.08f);

        // Same server-computed packet to every player within 96 blocks of the impact.
        FlashFxPayload fx = new FlashFxPayload(player.getId(), target.getId(), hit.x, hit.y, hit.z,
                (float) dir.x, (float) dir.y, (float) dir.z, st.combo, zoneTicks,
                player.getRandom().nextLong());
        // No player is excluded, so the striker gets the packet too.
        PacketDistributor.sendToPlayersNear(level, null, hit.x, hit.y, hit.z, 96.0D, fx);

        award(player, "black_flash");
        if (st.combo >= 2) {
            award(player, "double_flash");
        }
        if (st.combo >= 4) {
            award(player, "the_zone");
        }
    }

    private static void award(ServerPlayer player, String name) {
        AdvancementHolder holder = player.server.getAdvancements().get(BlackFlash.id(name));
        // An advancement that isn't loaded is skipped. Each one must have a criterion named done.
        if (holder != null) {
            player.getAdvancements().award(holder, "done");
        }
    }
}
