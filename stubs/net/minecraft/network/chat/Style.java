// Stand-in for Minecraft's text Style: a plain immutable colour + bold + click event holder.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false, null);
    private final ChatFormatting color; private final boolean bold; private final ClickEvent clickEvent;

    private Style(ChatFormatting color, boolean bold, ClickEvent clickEvent) { this.color = color; this.bold = bold; this.clickEvent = clickEvent; }

    public ChatFormatting getColor() { return color; }
    public boolean isBold() { return bold; }
    public ClickEvent getClickEvent() { return clickEvent; }
    public Style withColor(ChatFormatting c) { return new Style(c != null && c.isColor() ? c : null, bold, clickEvent); }
    public Style withBold(boolean b) { return new Style(color, b, clickEvent); }
    public Style withClickEvent(ClickEvent e) { return new Style(color, bold, e); }

    /** Applies one formatting code: a colour replaces the colour, BOLD sets bold, RESET clears, other formats are ignored. */
    public Style applyFormat(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return EMPTY;
        if (f.isColor()) return withColor(f);
        return f == ChatFormatting.BOLD ? withBold(true) : this;
    }
    @Override public String toString() { return "Style{color=" + color + ", bold=" + bold + ", click=" + clickEvent + "}"; }
}
