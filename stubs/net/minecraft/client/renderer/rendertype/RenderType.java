// Stand-in for Minecraft's RenderType: plain (name, texture) record (no real rendering).
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
