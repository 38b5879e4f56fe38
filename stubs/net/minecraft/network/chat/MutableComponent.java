// Stand-in for Minecraft's MutableComponent: a plain literal-or-translatable text node with siblings; styles are not kept.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:%|(?:(\\d+)\\$)?s)");
    private final String key, literal; private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String key, String literal, Object[] args) { this.key = key; this.literal = literal; this.args = args == null ? new Object[0] : args; }

    /**
     * Styles are dropped here and the same component comes back unchanged, unlike Minecraft, where
     * withStyle and setStyle change the component's style.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }
    public MutableComponent setStyle(Style style) { return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? literal : format(Language.getInstance().getOrDefault(key)));
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }
    @Override public String toString() { return getString(); }

    /** Formats %s, %n$s and %% like a translation string; Component args are resolved to their text, missing ones to "". */
    private String format(String pattern) {
        int[] next = {0};
        return ARG.matcher(pattern).replaceAll(m -> {
            if (m.group().equals("%%")) return "%";
            int i = m.group(1) == null ? next[0]++ : Integer.parseInt(m.group(1)) - 1;
            Object a = i >= 0 && i < args.length ? args[i] : "";
            return Matcher.quoteReplacement(a instanceof Component c ? c.getString() : String.valueOf(a));
        });
    }
}
