// Stand-in for Forge's mod loading: finds each META-INF/mods.toml and its @Mod class, constructs the mod with its
// loading context and mod bus group, registers the @Mod.EventBusSubscriber classes, then fires registration and
// attribute creation. Client-only subscribers wait for startClient().
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, BusGroup> MOD_BUSES = new HashMap<>();
    private static final List<Class<?>> CLIENT_SUBSCRIBERS = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            Class.forName("net.minecraft.world.level.block.Blocks");
            Class.forName("net.minecraft.world.item.Items");
            Class.forName("net.minecraft.world.entity.EntityType");
            Pattern modId = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"");
            List<Class<?>> classes = new ArrayList<>();
            for (URL url : java.util.Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path root = root(url);
                ModList.ROOTS.add(root);
                Matcher matcher = modId.matcher(new String(url.openStream().readAllBytes()));
                while (matcher.find()) ModList.MODS.add(matcher.group(1));
                classes.addAll(annotatedClasses(root));
            }
            for (String mod : ModList.MODS) {
                BusGroup modBus = BusGroup.create(mod);
                MOD_BUSES.put(mod, modBus);
                Language.load(mod);
                for (Class<?> type : classes) {
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // An empty modid never matches here, whereas Forge falls back to the mod being
                    // loaded.
                    if (subscriber == null || !subscriber.modid().equals(mod)) continue;
                    // Only subscribers lacking DEDICATED_SERVER wait for startClient(); one
                    // listing just DEDICATED_SERVER registers here even on a client, where Forge
                    // would skip it.
                    if (!List.of(subscriber.value()).contains(Dist.DEDICATED_SERVER)) CLIENT_SUBSCRIBERS.add(type);
                    else (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : BusGroup.DEFAULT).register(type);
                }
                // Only a constructor taking the context is tried; Forge also accepts a no-argument
                // one, which here makes loading fail.
                for (Class<?> type : classes)
                    if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(mod))
                        type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(mod, modBus));
            }
            // Only these four registries get a RegisterEvent, unlike Forge, so DeferredRegister
            // entries for any other registry are never created.
            for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.ENTITY_TYPE, Registries.CREATIVE_MODE_TAB))
                for (BusGroup bus : MOD_BUSES.values()) bus.post(new RegisterEvent(key));
            for (BusGroup bus : MOD_BUSES.values()) bus.post(new EntityAttributeCreationEvent());
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** Starts the client side: registers the client-only subscribers and fires the renderer and layer registration. */
    public static synchronized void startClient() {
        load();
        EntityRenderers.clear();
        for (Class<?> type : CLIENT_SUBSCRIBERS) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUSES.get(subscriber.modid()) : BusGroup.DEFAULT).register(type);
        }
        CLIENT_SUBSCRIBERS.clear();
        for (BusGroup bus : MOD_BUSES.values()) bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        for (BusGroup bus : MOD_BUSES.values()) bus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static Path root(URL modsToml) throws IOException {
        String text = modsToml.toString();
        if (text.startsWith("jar:")) return FileSystems.newFileSystem(URI.create(text.substring(0, text.indexOf("!/"))), Map.of()).getPath("/");
        return Path.of(URI.create(text)).getParent().getParent();
    }

    /** Classes under the root whose bytes name the @Mod annotation; the stand-in's own are skipped. */
    private static List<Class<?>> annotatedClasses(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                if (name.startsWith("net.minecraft") || name.startsWith("com.mojang") || name.startsWith("host.")) continue;
                if (new String(Files.readAllBytes(file), java.nio.charset.StandardCharsets.ISO_8859_1).contains("net/minecraftforge/fml/common/Mod"))
                    found.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return found;
    }

    private ModLoader() {}
}
