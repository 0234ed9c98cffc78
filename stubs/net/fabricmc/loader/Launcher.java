// Stand-in for Fabric Loader: boots sponge-mixin, loads the game's stand-ins and the mod through a class loader that
// applies the mod's Mixins, calls the mod's entrypoints, then plays a game with the lines typed on standard input.
package net.fabricmc.loader;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class Launcher {
    /** What the game loader defines itself, through Mixin; all else is left to its parent. */
    private static final List<String> GAME = List.of("net.minecraft.", "net.fabricmc.api.", "net.fabricmc.fabric.", "com.mojang.", "com.bridatra.");
    private static final ClassLoader PARENT = Launcher.class.getClassLoader();
    private static final ClassLoader GAME_LOADER = new GameLoader();
    private static IConsumer<Phase> phase;
    private static IMixinTransformerFactory transformerFactory;
    private static IMixinTransformer transformer;

    public static void main(String[] args) throws Exception {
        run(new InputStreamReader(System.in, UTF_8), new PrintStream(System.out, true, UTF_8));
    }

    /** Boots once a JVM, as Mixin does, then plays a new game with the given lines. */
    public static synchronized void run(Reader in, PrintStream out) throws Exception {
        // Only the first call boots and runs the entrypoints; later games reuse GAME_LOADER's
        // classes, so the mod's static state carries over, whereas Fabric Loader starts one game
        // per JVM.
        if (transformer == null) boot();
        GAME_LOADER.loadClass("net.minecraft.Game").getMethod("run", BufferedReader.class, PrintStream.class)
                .invoke(null, new BufferedReader(in), out);
    }

    private static void boot() throws Exception {
        MixinBootstrap.init();
        // The side is fixed at SERVER, yet the loop below also runs the client entrypoints in this
        // JVM; Fabric Loader runs client entrypoints only in a client environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        JsonObject mod = new JsonParser().parse(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"), UTF_8)).getAsJsonObject();
        // Each mixins entry must be a plain string here, since getAsString fails on an object;
        // Fabric Loader also accepts an object naming the config and its environment.
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        // Configs are selected on the way to the DEFAULT phase; without it no Mixin is applied.
        phase.accept(Phase.DEFAULT);
        transformer = transformerFactory.createTransformer();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String[] kind : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
            // Entries are taken as class names and built with a public no-argument constructor;
            // Fabric Loader also accepts object entries with a language adapter and Class::member
            // references.
            for (JsonElement name : entrypoints.getAsJsonArray(kind[0])) {
                Class<?> entrypoint = GAME_LOADER.loadClass(name.getAsString());
                entrypoint.getMethod(kind[1]).invoke(entrypoint.getConstructor().newInstance());
            }
        }
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static final class GameLoader extends ClassLoader {
        GameLoader() { super(PARENT); }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (GAME.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    }

    /** The Mixin service (see META-INF/services), its class and bytecode provider and its global properties. */
    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

        private record Key(String name) implements IPropertyKey { }

        @Override public String getName() { return "Launcher"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return this; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
        @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

        @Override
        public void wire(Phase initial, IConsumer<Phase> phaseConsumer) {
            super.wire(initial, phaseConsumer);
            phase = phaseConsumer;
        }

        @Override
        public void offer(IMixinInternal internal) {
            super.offer(internal);
            if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        }

        @Override public URL[] getClassPath() { return new URL[0]; }
        @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, GAME_LOADER); }
        @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, PARENT); }

        @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
            ClassNode node = new ClassNode();
            new ClassReader(bytes(name)).accept(node, readerFlags);
            return node;
        }

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
        @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

        @SuppressWarnings("unchecked")
        @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = PROPERTIES.getOrDefault(key, defaultValue);
            return value == null ? null : value.toString();
        }
    }
}
