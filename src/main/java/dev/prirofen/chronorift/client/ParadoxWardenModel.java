/*
 * Poses the warden's parts from its render state each frame. It loads the mesh from a Blockbench
 * file and resolves named parts under the rig root. In setupAnim it then resets every rig part and
 * layers idle motion, walk swing, phase-scaled effects and a two-stage attack on top. The attack
 * terms add to values set earlier in the same call, so the reset must come first or rotations
 * would pile up across frames.
 */
package dev.prirofen.chronorift.client;

import dev.prirofen.chronorift.compat.BbModelLayerLoader;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class ParadoxWardenModel extends EntityModel<ParadoxWardenRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath("chronorift", "paradox_warden_v2"), "main");

    private final ModelPart rig;
    private final ModelPart body;
    private final ModelPart hourglass;
    private final ModelPart pastArm;
    private final ModelPart futureArm;
    private final ModelPart afterimage;
    private final ModelPart legs;
    private final ModelPart halo;
    private final ModelPart fragments;

    public ParadoxWardenModel(ModelPart root) {
        super(root);
        // Child names are the lowercased, underscore-sanitized group names the loader built from
        // the bbmodel, so a renamed group makes getChild fail here.
        rig = root.getChild("rig");
        body = rig.getChild("split_body");
        hourglass = rig.getChild("hourglass_core");
        pastArm = rig.getChild("past_arm");
        futureArm = rig.getChild("future_arm");
        afterimage = rig.getChild("offset_afterimage");
        legs = rig.getChild("dual_legs");
        halo = rig.getChild("clock_halo");
        fragments = rig.getChild("rift_fragments");
    }

    public static LayerDefinition createLayer() {
        // 512 by 512 must match the texture size, and it is also the range the loader clamps UV
        // offsets to.
        return BbModelLayerLoader.load(
                ParadoxWardenModel.class,
                "/assets/chronorift/models/entity/paradox_warden-v2.bbmodel",
                512,
                512
        );
    }

    @Override
    public void setupAnim(ParadoxWardenRenderState state) {
        super.setupAnim(state);
        rig.getAllParts().forEach(ModelPart::resetPose);

        float walk = Mth.cos(state.walkAnimationPos * 0.42F) * state.walkAnimationSpeed;
        body.yRot = state.yRot * Mth.DEG_TO_RAD * 0.16F;
        pastArm.xRot = walk * 0.28F + Mth.sin(state.ageInTicks * 0.045F) * 0.08F;
        futureArm.xRot = -walk * 0.31F - Mth.sin(state.ageInTicks * 0.051F) * 0.10F;
        legs.xRot = walk * 0.07F;
        hourglass.yRot = state.ageInTicks * 0.018F;
        // Halo spin rate grows with phase: phase 1 gives 0.033 radians per tick and phase 3 gives
        // 0.051.
        halo.yRot = state.ageInTicks * (0.024F + state.phase * 0.009F);
        halo.zRot = Mth.sin(state.ageInTicks * 0.032F) * 0.10F;
        fragments.yRot = -state.ageInTicks * 0.031F;
        // Sideways sway of the afterimage widens with phase, for example 0.53 units at phase 1 and
        // 0.89 at phase 3.
        afterimage.x = Mth.sin(state.ageInTicks * 0.075F) * (0.35F + state.phase * 0.18F);
        // Below phase 2 the afterimage flickers: visible 5 of every 8 ticks
        afterimage.visible = state.phase >= 2 || ((int) state.ageInTicks & 7) < 5;
        rig.y += Mth.sin(state.ageInTicks * 0.07F) * 0.32F;

        // Both curves are 0 at attackTime 0 and 1. windUp peaks at 0.25 and strike peaks near
        // 0.71, so the past arm pulls back before the future arm swings.
        float windUp = Mth.sin(Mth.sqrt(state.attackTime) * Mth.PI);
        float strike = Mth.sin(state.attackTime * state.attackTime * Mth.PI);
        pastArm.xRot -= windUp * 1.55F;
        futureArm.xRot += strike * 1.18F;
        body.yRot += (windUp - strike) * 0.34F;
        halo.zRot += windUp * 0.42F;
        fragments.xRot = strike * 0.31F;
        afterimage.z -= windUp * 0.9F;
    }
}
