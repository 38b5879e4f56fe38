// Stand-in for Minecraft's RandomSource: plain java.util.Random, so hosts and tests can seed it.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
    public static RandomSource create() { return new RandomSource(); }
}
