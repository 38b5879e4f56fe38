// Stand-in for Minecraft's BossEvent: a boss bar's name and progress.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    /**
     * Only two of Minecraft's seven bar colours are here, and only two of its five overlays below.
     */
    public enum BossBarColor { BLUE, PURPLE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_12 }
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;

    protected BossEvent(UUID id, Component name) { this.id = id; this.name = name; }
    public UUID getId() { return id; }
    public Component getName() { return name; }
    public void setName(Component name) { this.name = name; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
}
