// Stand-in for Minecraft's ModelPart: plain baked tree of named parts, cubes and a mutable pose (no real rendering).
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    /** One box: origin (min corner), size, texture offset and inflation (CubeDeformation grow). */
    public record Cube(float x, float y, float z, float width, float height, float depth, int texU, int texV, float grow) {}

    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = List.copyOf(cubes); this.children = children; }
    public List<Cube> cubes() { return cubes; }
    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
    /** This part followed by all its descendants, depth first. */
    public List<ModelPart> getAllParts() {
        List<ModelPart> parts = new ArrayList<>();
        parts.add(this);
        children.values().forEach(child -> parts.addAll(child.getAllParts()));
        return parts;
    }
    public PartPose getInitialPose() { return initialPose; }
    public void setInitialPose(PartPose pose) { initialPose = pose; }
    public void loadPose(PartPose pose) { x = pose.x(); y = pose.y(); z = pose.z(); xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot(); }
    /** Back to the baked offset and rotation (visibility is not part of the pose). */
    public void resetPose() { loadPose(initialPose); }
}
