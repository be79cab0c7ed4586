// Stand-in (stubs/).
package net.minecraft.network.chat;

/** Chat text: literal, or translated through the loaded language. */
public interface Component {
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
