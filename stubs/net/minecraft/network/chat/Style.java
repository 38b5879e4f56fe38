// Stand-in for Minecraft's text Style: a plain immutable colour + click event holder (other formats are not kept).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, null);
    private final ChatFormatting color; private final ClickEvent clickEvent;
    private Style(ChatFormatting color, ClickEvent clickEvent) { this.color = color; this.clickEvent = clickEvent; }

    public ChatFormatting getColor() { return color; }
    public Style withColor(ChatFormatting c) { return new Style(c != null && c.isColor() ? c : null, clickEvent); }
    public Style withClickEvent(ClickEvent e) { return new Style(color, e); }
    /** A colour replaces the colour, RESET clears, other formats are ignored. */
    Style applyFormat(ChatFormatting f) { return f == ChatFormatting.RESET ? EMPTY : f.isColor() ? withColor(f) : this; }
}
