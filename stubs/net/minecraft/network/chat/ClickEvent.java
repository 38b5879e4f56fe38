// Stand-in for Minecraft's ClickEvent: a plain sealed type; only the page-change action is modelled.
package net.minecraft.network.chat;

public sealed interface ClickEvent permits ClickEvent.ChangePage {
    record ChangePage(int page) implements ClickEvent {}
}
