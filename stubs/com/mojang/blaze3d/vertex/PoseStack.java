// Stand-in for Blaze3D's PoseStack: plain (no real rendering), tracks only a stack of x/y/z scale factors.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new float[]{1.0F, 1.0F, 1.0F}); }
    public void scale(float x, float y, float z) { float[] top = stack.peek(); top[0] *= x; top[1] *= y; top[2] *= z; }
    public void pushPose() { stack.push(stack.peek().clone()); }
    public void popPose() { if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow"); stack.pop(); }
    /** The current accumulated scale as a copy {x, y, z}. */
    public float[] scale() { return stack.peek().clone(); }
}
