// Stand-in for Minecraft's MeshDefinition: plain holder of the root PartDefinition (no real rendering).
package net.minecraft.client.model.geom.builders;

import java.util.List;
import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);
    public PartDefinition getRoot() { return root; }
}
