// Stand-in for Minecraft's GameTestHelper, with the host's plain game-test runner.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.gametest.GameTest;
import net.minecraftforge.gametest.GameTestNamespace;

public class GameTestHelper {
    private final ServerLevel level;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level) { this.level = level; }
    public ServerLevel getLevel() { return level; }
    public void assertTrue(boolean condition, String message) { if (!condition) throw new IllegalStateException(message); }
    public void succeed() { succeeded = true; }

    /**
     * Runs every @GameTest method of the class as the runner does: its structure must load from the mods' data, and
     * each test must succeed without a failed assertion. Returns the number of tests run.
     */
    public static int runAll(ServerLevel level, Class<?> holder) throws Exception {
        int ran = 0;
        for (Method method : holder.getDeclaredMethods()) {
            GameTest test = method.getAnnotation(GameTest.class);
            if (test == null || !Modifier.isStatic(method.getModifiers())) continue;
            String structure = test.structure().contains(":") ? test.structure() : holder.getAnnotation(GameTestNamespace.class).value() + ":" + test.structure();
            Identifier id = Identifier.parse(structure);
            try (var in = GameTestHelper.class.getResourceAsStream("/data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt")) {
                if (in == null) throw new IllegalStateException("Missing structure " + id + " for " + method.getName());
                NbtIo.readCompressed(in);
            }
            GameTestHelper helper = new GameTestHelper(level);
            try { method.invoke(null, helper); }
            catch (InvocationTargetException e) { throw new IllegalStateException(method.getName() + ": " + e.getCause().getMessage(), e.getCause()); }
            if (!helper.succeeded) throw new IllegalStateException(method.getName() + " did not succeed within " + test.maxTicks() + " ticks");
            ran++;
        }
        return ran;
    }
}
