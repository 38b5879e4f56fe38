// Stand-in for Minecraft's Identifier (namespace:path): plain, written from the mod's callers.
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    /**
     * This parse accepts any text and never checks characters, unlike Minecraft's parse, which
     * throws on characters outside the allowed sets.
     */
    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? withDefaultNamespace(text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }
    public static Identifier tryParse(String text) {
        return text.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? parse(text) : null;
    }
    @Override public String toString() { return getNamespace + ":" + getPath; }
}
