// Stand-in for Minecraft's chat Component: a plain interface; MutableComponent is the one implementation.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }
    static MutableComponent literal(String text) { return new MutableComponent(null, text, new Object[0]); }

    /** Plain English text: own text (translated via Language, args formatted) followed by the siblings' text. */
    String getString();
}
