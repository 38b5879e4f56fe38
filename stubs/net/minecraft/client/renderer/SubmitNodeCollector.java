// Stand-in for Minecraft's SubmitNodeCollector: plain recorder of model submissions for tests (no real rendering).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    /** One recorded submitModel call; scale is the pose's {x, y, z} scale at that moment. */
    public record Submission(Model<?> model, Object state, RenderType renderType, int light, int overlay, int tint, int outlineColor, float[] scale) {}

    private final List<Submission> submissions = new ArrayList<>();
    public List<Submission> submissions() { return submissions; }
    /** sprite and crumbling are unused and may be null. */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack pose, RenderType renderType, int light, int overlay, int tint, Object sprite, int outlineColor, Object crumbling) {
        submissions.add(new Submission(model, state, renderType, light, overlay, tint, outlineColor, pose.scale()));
    }
}
