/*
 * Builds a LayerDefinition from a Blockbench .bbmodel JSON resource. Groups and cubes are indexed
 * by uuid, then each top-level outliner group is walked recursively. Groups become empty parts
 * with offsets, and cubes become boxed child parts with their own pivot and rotation. Coordinates
 * are converted from Blockbench's y-up space to the model's y-down space, with each part placed
 * relative to its parent group's origin. Any read or parse failure surfaces as an
 * IllegalStateException naming the resource.
 */
package dev.prirofen.chronorift.compat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class BbModelLayerLoader {
    public static LayerDefinition load(Class<?> anchor, String resource, int width, int height) {
        try (InputStream stream = anchor.getResourceAsStream(resource)) {
            // This exception is thrown inside the try, so callers receive it wrapped by the catch
            // below.
            if (stream == null) {
                throw new IllegalStateException("Missing production model: " + resource);
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, JsonObject> groups = index(root.getAsJsonArray("groups"));
            Map<String, JsonObject> cubes = index(root.getAsJsonArray("elements"));
            MeshDefinition mesh = new MeshDefinition();
            // Outliner entries are read as uuid strings, and entries that match no group are
            // skipped. Each match is added to the mesh root under the fixed name rig, which the
            // model looks up.
            for (JsonElement entry : root.getAsJsonArray("outliner")) {
                JsonObject group = groups.get(entry.getAsString());
                if (group != null) addGroup(mesh.getRoot(), "rig", group, null, groups, cubes);
            }
            return LayerDefinition.create(mesh, width, height);
        } catch (Exception exception) {
            throw new IllegalStateException("Could not load production model " + resource, exception);
        }
    }

    private static Map<String, JsonObject> index(JsonArray values) {
        Map<String, JsonObject> result = new HashMap<>();
        for (JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();
            // A repeated uuid keeps the last object read.
            result.put(value.get("uuid").getAsString(), value);
        }
        return result;
    }

    private static void addGroup(PartDefinition parent, String name, JsonObject group, float[] parentOrigin, Map<String, JsonObject> groups, Map<String, JsonObject> cubes) {
        float[] origin = vector(group.getAsJsonArray("origin"));
        // Blockbench's y axis points up; model parts use y down with the root 24 units above the feet
        float x = parentOrigin == null ? origin[0] : origin[0] - parentOrigin[0];
        // Example: a root group at y 30 gets offset -6, and a child at y 20 under it gets 10,
        // which moves it down in y-down space.
        float y = parentOrigin == null ? -(origin[1] - 24.0F) : parentOrigin[1] - origin[1];
        float z = parentOrigin == null ? origin[2] : origin[2] - parentOrigin[2];
        PartDefinition part = parent.addOrReplaceChild(safe(name), CubeListBuilder.create(), PartPose.offset(x, y, z));
        // ordinal counts only cubes and prefixes their part names, keeping them unique within a
        // group even when two cubes share a Blockbench name.
        int ordinal = 0;
        for (JsonElement child : group.getAsJsonArray("children")) {
            String uuid = child.getAsString();
            JsonObject childGroup = groups.get(uuid);
            if (childGroup != null) {
                addGroup(part, childGroup.get("name").getAsString(), childGroup, origin, groups, cubes);
                continue;
            }
            JsonObject cube = cubes.get(uuid);
            if (cube != null) addCube(part, cube, origin, ordinal++);
        }
    }

    private static void addCube(PartDefinition parent, JsonObject cube, float[] groupOrigin, int ordinal) {
        float[] from = vector(cube.getAsJsonArray("from"));
        float[] to = vector(cube.getAsJsonArray("to"));
        float[] origin = vector(cube.getAsJsonArray("origin"));
        // Flipping y reverses the x and z rotations; the y rotation keeps its sign.
        float[] rotation = vector(cube.getAsJsonArray("rotation"));
        JsonArray uv = cube.getAsJsonObject("faces").getAsJsonObject("north").getAsJsonArray("uv");
        // Box corners are relative to the cube's own pivot. y uses origin minus to because the top
        // edge becomes the minimum in y-down space: from y 0, to y 8 and origin y 4 give a box
        // starting at -4 with height 8. Only the north face's UV start is used as the texture
        // offset.
        CubeListBuilder builder = CubeListBuilder.create()
                .texOffs(clamp(uv.get(0).getAsFloat()), clamp(uv.get(1).getAsFloat()))
                .addBox(from[0] - origin[0], origin[1] - to[1], from[2] - origin[2],
                        to[0] - from[0], to[1] - from[1], to[2] - from[2],
                        new CubeDeformation(cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0.0F));
        // The pivot offset is relative to the enclosing group's origin, with y reversed the same
        // way as group offsets.
        parent.addOrReplaceChild("cube_" + ordinal + "_" + safe(cube.get("name").getAsString()), builder,
                PartPose.offsetAndRotation(origin[0] - groupOrigin[0], groupOrigin[1] - origin[1], origin[2] - groupOrigin[2],
                        -radians(rotation[0]), radians(rotation[1]), -radians(rotation[2])));
    }

    private static float[] vector(JsonArray value) {
        return new float[]{value.get(0).getAsFloat(), value.get(1).getAsFloat(), value.get(2).getAsFloat()};
    }

    /**
     * Rounds to the nearest texel and keeps it within 0 to 511, the pixel range of a 512-wide
     * texture.
     */
    private static int clamp(float value) { return Math.max(0, Math.min(511, Math.round(value))); }
    private static float radians(float value) { return value * Mth.DEG_TO_RAD; }
    /**
     * Lowercases the name, then turns each run of other characters into one underscore, so "Past
     * Arm!" becomes past_arm_.
     */
    private static String safe(String value) { return value.toLowerCase().replaceAll("[^a-z0-9_]+", "_"); }

    private BbModelLayerLoader() {}
}
