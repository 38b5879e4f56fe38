// Stand-in for Minecraft's Model base: plain holder of a ModelPart root tree (no real rendering).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public abstract class Model<S> {
    protected final ModelPart root;
    protected Model(ModelPart root) { this.root = root; }
    public final ModelPart root() { return root; }
    /** Base does nothing; subclasses pose their parts from the state. */
    public void setupAnim(S state) {}
}
