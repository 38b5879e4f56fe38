/*
 * Checks the client side of the warden. After client loading starts, one render call poses the
 * rig's arm and halo from the tick count and attack progress. The same call submits a glow pass
 * with the emissive texture and scales the model with the boss's phase. A test .bbmodel loaded
 * through BbModelLayerLoader shows how names, offsets and rotations become model parts, and a
 * missing file must fail.
 */
package dev.prirofen.chronorift;

import static dev.prirofen.chronorift.registry.ModEntities.PARADOX_WARDEN;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.prirofen.chronorift.client.ParadoxWardenRenderer;
import dev.prirofen.chronorift.compat.BbModelLayerLoader;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.ModelPart.Cube;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ParadoxWardenClientTest extends HostTest {
    @Test
    void rendererAnimatesGlowsAndScalesWithPhase() {
        // Client loading must run first so the renderer and model layer exist before
        // EntityRenderers.create.
        ModLoader.startClient();
        var warden = summon(PARADOX_WARDEN.get(), 0, 64, 0);
        var renderer = (ParadoxWardenRenderer) EntityRenderers.create(PARADOX_WARDEN.get());
        // Fixed tickCount and attackAnim values make the animated rotations predictable.
        warden.tickCount = 40;
        warden.attackAnim = 0.25F;
        var out = new SubmitNodeCollector();
        renderer.render(warden, 0, new PoseStack(), out);
        ModelPart rig = renderer.getModel().root().getChild("rig");
        assertTrue(rig.getChild("past_arm").xRot < -1 && rig.getChild("clock_halo").yRot != 0);
        // The second submission is the glow layer checked below.
        var glow = out.submissions().get(1);
        assertEquals(RenderTypes.entityTranslucent(Identifier.fromNamespaceAndPath("chronorift", "textures/entity/paradox_warden_emissive.png")), glow.renderType());
        assertEquals(List.of(15728880, 1F), List.of(glow.light(), glow.scale()[0]));
        // At 100 health the warden is in phase 3. The collector keeps the first render's entries,
        // so index 2 is the first submission of the second render, scaled 1.05 on y.
        warden.setHealth(100);
        renderer.render(warden, 0, new PoseStack(), out);
        assertEquals(1.05F, out.submissions().get(2).scale()[1], 1e-6);
    }

    @Test
    void loaderSanitizesNamesOffsetsPartsAndReportsAMissingFile() {
        ModelPart rig = BbModelLayerLoader.load(getClass(), "/loader-rules.bbmodel", 512, 512).bakeRoot().getChild("rig");
        assertEquals(PartPose.offset(1, 4, 2), rig.getInitialPose());
        // Names are sanitized: the odd group name becomes odd_name_ and the cube's name becomes
        // cube_0_a_b.
        ModelPart group = rig.getChild("odd_name_"), cube = rig.getChild("cube_0_a_b");
        assertEquals(PartPose.offset(2, 10, 3), group.getInitialPose());
        // The expected rotations are converted from degrees to radians.
        float r = 90 * Mth.DEG_TO_RAD, x = -10 * Mth.DEG_TO_RAD, z = -20 * Mth.DEG_TO_RAD;
        assertEquals(PartPose.offsetAndRotation(0, 10, 0, x, r, z), cube.getInitialPose());
        assertEquals(List.of(new Cube(-1, -2, -1, 2, 5, 3, 511, 0, 0.5F)), cube.cubes());
        // The same cube under the group is offset from the group's pivot. Against the group's
        // 2,10,3, the cube's 0,10,0 becomes -2,0,-3.
        assertEquals(PartPose.offsetAndRotation(-2, 0, -3, x, r, z), group.getChild("cube_0_a_b").getInitialPose());
        var e = assertThrows(IllegalStateException.class, () -> BbModelLayerLoader.load(getClass(), "/none.bbmodel", 64, 64));
        // The loader wraps the missing-file error, so the message is read from the cause.
        assertEquals("Missing production model: /none.bbmodel", e.getCause().getMessage());
    }
}
