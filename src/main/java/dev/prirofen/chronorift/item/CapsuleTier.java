package dev.prirofen.chronorift.item;

import net.minecraft.ChatFormatting;

/** Capsule tiers; id() names the loot table gameplay/capsule/<id> and the tooltip key. */
public enum CapsuleTier {
	MINOR("minor", ChatFormatting.GREEN),
	DISTORTED("distorted", ChatFormatting.AQUA),
	PARADOX("paradox", ChatFormatting.LIGHT_PURPLE);

	private final String id;
	private final ChatFormatting color;

	CapsuleTier(String id, ChatFormatting color) {
		this.id = id;
		this.color = color;
	}

	public String id() {
		return id;
	}

	public ChatFormatting color() {
		return color;
	}
}
