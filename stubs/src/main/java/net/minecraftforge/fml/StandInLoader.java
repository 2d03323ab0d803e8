// Stand-in for Forge's mod loader: constructs the @Mod classes it finds beside META-INF/mods.toml, subscribes their @Mod.EventBusSubscriber classes, posts the mod-bus events in Forge's order and prints what was registered.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;
import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.api.forgeevent.EntityPatchRegistryEvent;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.provider.EntityPatchProvider;

public class StandInLoader {
    /** Mod id -> the constructed mod object, in construction order. */
    public static final Map<String, Object> MODS = new LinkedHashMap<>();
    /** Mod id -> its mod bus. */
    public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    /** Entity types that got a patch factory through EntityPatchRegistryEvent. */
    public static final Set<EntityType<?>> PATCHED = new LinkedHashSet<>();
    /** Entity types given a patched renderer through PatchedRenderersEvent.Add. */
    public static final Set<EntityType<?>> PATCHED_RENDERERS = new LinkedHashSet<>();
    private static String modId, modPackage;

    public static void main(String[] args) throws Exception {
        load();
        print();
    }

    /** Loads the mod once per process as on the physical client; later calls do nothing. Returns the mod id read from mods.toml. */
    public static synchronized String load() throws Exception {
        return load(Dist.CLIENT);
    }

    /** As load(), on the given physical side: a dedicated server gets no client setup, client patches or renderers. */
    public static synchronized String load(Dist dist) throws Exception {
        if (modId != null) return modId;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the class path");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Forge parses mods.toml as TOML and loads every mods entry, but this regex takes only the
        // first modId it finds in the text.
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
        String id = m.group(1);

        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames(toml)) {
            Class<?> c = Class.forName(name, false, loader);
            if (c.isAnnotationPresent(Mod.class)) mods.add(c);
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
        }
        // Dependencies (the hosts found beside the mod) are constructed first, the mod of mods.toml last.
        mods.sort((a, b) -> Boolean.compare(a.getAnnotation(Mod.class).value().equals(id), b.getAnnotation(Mod.class).value().equals(id)));
        for (Class<?> c : mods) {
            String mid = c.getAnnotation(Mod.class).value();
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
            MOD_BUSES.put(mid, context.getModEventBus());
            // Forge gathers a failing mod constructor into its loading errors. Here the exception
            // leaves load(), and the mods after it are not constructed.
            MODS.put(mid, c.getConstructor(FMLJavaModLoadingContext.class).newInstance(context));
            for (Class<?> s : subscribers) {
                Mod.EventBusSubscriber sub = s.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub.modid().equals(mid) && Arrays.asList(sub.value()).contains(dist)) sub.bus().bus().get().register(s);
            }
        }
        IEventBus modBus = MOD_BUSES.get(id);
        if (modBus == null) throw new IllegalStateException("no @Mod class for " + id);
        modBus.addListener((EntityPatchRegistryEvent e) -> PATCHED.addAll(e.getTypeEntry().keySet()));
        modBus.addListener((PatchedRenderersEvent.Add e) -> PATCHED_RENDERERS.addAll(e.getRenderers().keySet()));

        // Each event goes to the mod buses one after another on the calling thread, in this fixed
        // order, whereas Forge dispatches its setup events to mods in parallel.
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) postAll(new RegisterEvent(registry));
        postAll(new RegisterCapabilitiesEvent());
        postAll(new EntityAttributeCreationEvent());
        EntityPatchProvider.registerEntityPatches(); // posts EntityPatchRegistryEvent on the mod's bus
        postAll(new SkillBuildEvent());
        postAll(new AnimationManager.AnimationRegistryEvent());
        if (dist.isClient()) {
            postAll(new FMLClientSetupEvent());
            EntityPatchProvider.registerEntityPatchesClient();
            postAll(new PatchedRenderersEvent.Add(new EntityRendererProvider.Context()));
        }
        modPackage = MODS.get(id).getClass().getPackageName();
        modId = id;
        return id;
    }

    private static void postAll(Event event) {
        for (IEventBus bus : MOD_BUSES.values()) bus.post(event);
    }

    // The classes in the code source that holds META-INF/mods.toml (a folder or a jar).
    private static List<String> classNames(URL toml) throws IOException {
        String url = toml.toString();
        String rootUrl = url.substring(0, url.length() - "META-INF/mods.toml".length());
        FileSystem jar = null;
        Path root;
        if (rootUrl.startsWith("jar:")) {
            jar = FileSystems.newFileSystem(URI.create(rootUrl.substring(0, rootUrl.indexOf("!/"))), Collections.emptyMap());
            root = jar.getPath("/");
        } else {
            root = Path.of(URI.create(rootUrl));
        }
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().equals("module-info.class"))
                    .forEach(p -> {
                        String rel = root.relativize(p).toString().replace('\\', '/');
                        names.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
                    });
        } finally {
            if (jar != null) jar.close();
        }
        Collections.sort(names);
        return names;
    }

    /** Prints what the mod registered. */
    public static void print() {
        String ns = modId;
        System.out.println("Loaded mods: " + MODS.keySet());
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            Set<String> ids = new TreeSet<>();
            for (ResourceLocation key : registry.getKeys()) if (key.m_135827_().equals(ns)) ids.add(key.toString());
            if (!ids.isEmpty()) System.out.println(registry.getRegistryName() + " (" + ids.size() + "): " + ids);
        }
        for (EntityType<?> type : net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValues()) {
            ResourceLocation key = EntityType.m_20613_(type);
            if (!key.m_135827_().equals(ns)) continue;
            System.out.println("entity " + key + ": attributes=" + DefaultAttributes.m_22301_(type)
                    + " patch=" + PATCHED.contains(type) + " patchedRenderer=" + PATCHED_RENDERERS.contains(type));
        }
        Set<String> skills = new TreeSet<>();
        for (Skill skill : SkillManager.getSkills()) if (skill.getRegistryName().m_135827_().equals(ns)) skills.add(skill.getRegistryName().toString());
        System.out.println("skills (" + skills.size() + "): " + skills);
        Set<String> animations = new TreeSet<>();
        for (AnimationManager.AnimationAccessor<?> a : AnimationManager.getAnimations()) if (a.registryName().m_135827_().equals(ns)) animations.add(a.registryName().toString());
        System.out.println("animations (" + animations.size() + "): " + animations);
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) System.out.println("channel " + channel.getName() + ": " + channel.getMessageIds());
        List<String> listeners = new ArrayList<>();
        for (Object owner : ((EventBus) MinecraftForge.EVENT_BUS).getListenerOwners()) {
            String name = owner instanceof Class<?> c ? c.getName() : owner.getClass().getName();
            if (name.startsWith(modPackage.substring(0, modPackage.lastIndexOf('.'))) && !listeners.contains(name)) listeners.add(name);
        }
        System.out.println("game-bus listeners: " + listeners);
    }
}
