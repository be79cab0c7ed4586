package com.bridavel.blackflash.client.fx;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;

import org.lwjgl.opengl.GL11;

/**
 * The lightning made of thin dark streaks that bursts out of the strike point.
 *
 * <p>Each bolt is a jagged polyline (biased random walk + per-frame jitter +
 * branches), extruded perpendicular to its own path as a camera-facing
 * ribbon, so every strand has width from any angle.
 *
 * <p>Rendered twice per frame: an ADDITIVE red halo, then a dark center line
 * in normal alpha over it, so the core stays dark wherever red adds up
 * underneath.
 *
 * <p>The geometry rebuilds every 50 ms; vertices are emitted relative to the
 * camera.
 */
public final class BoltRenderer {

    /**
     * A burst lives 650 ms and fades linearly over its last 320 ms (330 to 650).
     */
    private static final long LIFE_MS = 650;
    private static final long FADE_FROM_MS = 330;
    /**
     * Geometry is rebuilt once per 50 ms slot, so the jitter changes about 20 times a second, not
     * every frame.
     */
    private static final long FLICKER_MS = 50;

    private static final List<Burst> BURSTS = new ArrayList<>();

    private BoltRenderer() {}

    private static final class Burst {
        final Vec3 origin;
        final Vec3 dir;
        final long seed;
        final int combo;
        final long start = System.nanoTime();
        long builtFrame = -1;
        List<List<Vec3>> bolts = List.of();

        Burst(Vec3 origin, Vec3 dir, long seed, int combo) {
            this.origin = origin;
            // A zero or near-zero direction falls back to +Z so the later normalize and cross
            // products never see a zero vector.
            this.dir = dir.lengthSqr() < 1.0E-6 ? new Vec3(0, 0, 1) : dir.normalize();
            this.seed = seed;
            this.combo = combo;
        }

        long age() {
            return (System.nanoTime() - start) / 1_000_000L;
        }
    }

    public static void spawn(Vec3 origin, Vec3 dir, long seed, int combo) {
        // Capped at 8 live bursts; the oldest is dropped first.
        BURSTS.add(new Burst(origin, dir, seed, combo));
        if (BURSTS.size() > 8) {
            BURSTS.remove(0);
        }
    }

    public static void clear() {
        BURSTS.clear();
    }

    public static void render(Vec3 cam) {
        if (BURSTS.isEmpty()) return;

        Iterator<Burst> it = BURSTS.iterator();
        while (it.hasNext()) {
            Burst b = it.next();
            long age = b.age();
            if (age >= LIFE_MS) {
                it.remove();
                continue;
            }
            // Expired bursts are removed and live ones rebuilt before any drawing, so both passes
            // see the same geometry.
            long frame = age / FLICKER_MS;
            if (frame != b.builtFrame) {
                b.bolts = build(b, frame);
                b.builtFrame = frame;
            }
        }
        if (BURSTS.isEmpty()) return;

        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // Depth test stays on so the world hides the bolts, but depth writes are off so
        // overlapping translucent strands don't cut each other out.
        RenderSystem.depthMask(false);
        // Culling is off because the ribbon winding flips with the side of the strand the camera
        // is on.
        RenderSystem.disableCull();

        // 1) soft red halo (additive)
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        draw(cam, true);

        // 2) dark core (normal alpha) painted OVER the red so it stays visible
        RenderSystem.defaultBlendFunc();
        // This must run after the additive pass; in the other order the red would add on top of
        // the core and lighten it.
        draw(cam, false);

        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    private static void draw(Vec3 cam, boolean glow) {
        BufferBuilder bb = Tesselator.getInstance()
                .begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);

        for (Burst b : BURSTS) {
            long age = b.age();
            // Example: at age 490 alpha is 0.5, so the glow gets 170 × 0.25 ≈ 42 and the core gets
            // 255 × √0.5 ≈ 180. The core fades more slowly than the halo.
            float alpha = age < FADE_FROM_MS
                    ? 1f : 1f - (age - FADE_FROM_MS) / (float) (LIFE_MS - FADE_FROM_MS);
            // Grow fast in the first frames, then hold.
            float grow = Math.min(1f, age / 70f);
            // Combo 1 gives 1.0, and it caps at 1.6 from combo 5 on.
            float scale = 1f + Math.min(4, b.combo - 1) * 0.15f;

            for (List<Vec3> bolt : b.bolts) {
                int n = bolt.size();
                // Bolts grow from the root outward, reaching full length at 70 ms. At least one
                // segment always shows.
                int visible = Math.max(2, Math.round(n * grow));
                for (int i = 0; i < visible - 1; i++) {
                    // Taper uses the full point count, so a segment keeps its width while the bolt
                    // is still growing.
                    float taper = 1f - i / (float) (n - 1);
                    float w = (glow ? 0.16f : 0.05f) * (0.35f + 0.65f * taper) * scale;
                    if (glow) {
                        ribbon(bb, cam, bolt.get(i), bolt.get(i + 1), w,
                                255, 22, 34, (int) (170f * alpha * alpha));
                    } else {
                        // Near-black core, opaque where possible.
                        ribbon(bb, cam, bolt.get(i), bolt.get(i + 1), w,
                                6, 0, 2, (int) (255.0 * Math.sqrt(alpha)));
                    }
                }
            }
        }

        MeshData mesh = bb.build();
        if (mesh != null) {
            BufferUploader.drawWithShader(mesh);
        }
    }

    /** One flat strand facing the camera (billboarded about the segment). */
    private static void ribbon(BufferBuilder bb, Vec3 cam, Vec3 a, Vec3 b, float w,
                               int r, int g, int bl, int al) {
        Vec3 seg = b.subtract(a);
        Vec3 mid = a.add(b).scale(0.5);
        Vec3 toCam = cam.subtract(mid);
        // Side is perpendicular to both the segment and the view ray, so the quad faces the
        // camera.
        Vec3 side = seg.cross(toCam);
        // Skipped when the segment is zero-length or points straight at the camera, where no width
        // direction exists.
        if (side.lengthSqr() < 1.0E-8) return;
        side = side.normalize().scale(w * 0.5);

        Vec3 a0 = a.add(side).subtract(cam);
        Vec3 a1 = a.subtract(side).subtract(cam);
        Vec3 b1 = b.subtract(side).subtract(cam);
        Vec3 b0 = b.add(side).subtract(cam);

        bb.addVertex((float) a0.x, (float) a0.y, (float) a0.z).setColor(r, g, bl, al);
        bb.addVertex((float) a1.x, (float) a1.y, (float) a1.z).setColor(r, g, bl, al);
        bb.addVertex((float) b1.x, (float) b1.y, (float) b1.z).setColor(r, g, bl, al);
        bb.addVertex((float) b0.x, (float) b0.y, (float) b0.z).setColor(r, g, bl, al);
    }

    // ------------------------------------------------------------ generation

    /**
     * Lightning = main bolts fanned out around the hit direction plus
     * branches erupting from them. The SHAPE (main points + branch roots) is
     * pinned by {@code seed} so the bolt never changes silhouette; only the
     * jitter channel is resampled when the frame flips.
     */
    private static List<List<Vec3>> build(Burst b, long frame) {
        // Reseeded on every rebuild so the shape draws repeat the same sequence each frame. Shape
        // and jit must never swap roles, or the silhouette would change.
        Random shape = new Random(b.seed);
        Random jit = new Random(b.seed * 31 + frame * 7919);

        List<List<Vec3>> out = new ArrayList<>();
        // 7 main bolts, plus one more per combo step, capped at 11.
        int count = 7 + Math.min(4, b.combo - 1);

        // The helper up axis is swapped when the direction is near vertical, so the cross product
        // doesn't collapse.
        Vec3 up = Math.abs(b.dir.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 u = b.dir.cross(up).normalize();
        Vec3 v = b.dir.cross(u).normalize();

        for (int i = 0; i < count; i++) {
            // Main bolts: fanned out around the entry direction.
            double ang = (i + shape.nextDouble() * 0.7) / count * Math.PI * 2.0;
            Vec3 radial = u.scale(Math.cos(ang)).add(v.scale(Math.sin(ang)));
            // Forward lean ranges from -0.25 to 0.85 along the hit direction, so some bolts kick
            // slightly backward.
            double forward = shape.nextDouble() * 1.1 - 0.25;
            Vec3 d = radial.add(b.dir.scale(forward)).normalize();
            double len = 1.3 + shape.nextDouble() * 1.8;
            List<Vec3> bolt = polyline(b.origin, d, len, 11, shape, jit);
            out.add(bolt);

            // Branches erupting from the main bolt.
            int branches = shape.nextInt(3);
            for (int k = 0; k < branches; k++) {
                // A main bolt has 12 points, so branch roots land on points 2 to 9, never at the
                // origin or the tip.
                int at = 2 + shape.nextInt(Math.max(1, bolt.size() - 4));
                Vec3 bd = d.add(randomUnit(shape).scale(0.9)).normalize();
                out.add(polyline(bolt.get(at), bd, len * (0.3 + shape.nextDouble() * 0.3),
                        6, shape, jit));
            }
        }
        return out;
    }

    /** A jagged polyline: shaped bias walk + per-frame judder. */
    private static List<Vec3> polyline(Vec3 from, Vec3 dir, double len, int segments,
                                       Random shape, Random jit) {
        Vec3 up = Math.abs(dir.y) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 p1 = dir.cross(up).normalize();
        Vec3 p2 = dir.cross(p1).normalize();

        // Produces segments + 1 points, with the first point exactly at from.
        List<Vec3> pts = new ArrayList<>(segments + 1);
        pts.add(from);
        double step = len / segments;
        // Drift accumulates from the shape stream, a random walk fixed per seed. Crackle comes
        // from the jit stream and is added fresh to each point without accumulating.
        Vec3 drift = Vec3.ZERO;
        for (int i = 1; i <= segments; i++) {
            double amp = step * 0.9;
            drift = drift.add(p1.scale(shape.nextGaussian() * amp * 0.6))
                    .add(p2.scale(shape.nextGaussian() * amp * 0.6));
            Vec3 crackle = p1.scale(jit.nextGaussian() * amp * 0.25)
                    .add(p2.scale(jit.nextGaussian() * amp * 0.25));
            pts.add(from.add(dir.scale(step * i)).add(drift).add(crackle));
        }
        return pts;
    }

    private static Vec3 randomUnit(Random r) {
        Vec3 v = new Vec3(r.nextGaussian(), r.nextGaussian(), r.nextGaussian());
        return v.lengthSqr() < 1.0E-6 ? new Vec3(0, 1, 0) : v.normalize();
    }
}
