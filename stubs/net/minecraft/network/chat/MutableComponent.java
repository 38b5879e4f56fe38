// Stand-in for Minecraft's MutableComponent: a plain literal-or-translatable text node with a style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key; private final String literal; private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String key, String literal, Object[] args) { this.key = key; this.literal = literal; this.args = args == null ? new Object[0] : args; }

    public MutableComponent withStyle(ChatFormatting... formats) { for (ChatFormatting f : formats) style = style.applyFormat(f); return this; }
    public MutableComponent withStyle(ChatFormatting format) { style = style.applyFormat(format); return this; }
    public MutableComponent withStyle(Style s) { style = s; return this; }
    public MutableComponent setStyle(Style s) { style = s; return this; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }
    /** The translation key, or null for a literal. */
    public String getKey() { return key; }
    /** The translation args (empty for a literal). */
    public Object[] getArgs() { return args; }
    /** The literal text, or null for a translatable. */
    public String getLiteral() { return literal; }

    /** This node's own text, without siblings. */
    public String getOwnString() { return key == null ? literal : format(Language.getInstance().getOrDefault(key), args); }
    @Override public String getString() { StringBuilder sb = new StringBuilder(getOwnString()); for (Component c : siblings) sb.append(c.getString()); return sb.toString(); }
    @Override public String toString() { return getString(); }

    /** Formats %s, %n$s and %% like a translation string; Component args are resolved to their text. */
    static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            char d = pattern.charAt(i + 1);
            if (d == '%') { out.append('%'); i++; continue; }
            if (d == 's') { out.append(arg(args, next++)); i++; continue; }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                out.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1)); i = j + 1; continue;
            }
            out.append(c);
        }
        return out.toString();
    }

    private static String arg(Object[] args, int i) {
        if (i < 0 || i >= args.length) return "";
        Object a = args[i];
        return a instanceof Component comp ? comp.getString() : String.valueOf(a);
    }
}
