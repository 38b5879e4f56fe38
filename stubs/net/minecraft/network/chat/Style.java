// Stand-in for Minecraft's text Style: plain, it keeps nothing, since the stand-in draws no text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style();
    private Style() {}

    public Style withColor(ChatFormatting color) { return this; }
    public Style withClickEvent(ClickEvent event) { return this; }
}
