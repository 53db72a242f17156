/* Stand-in for the loaders' reading of mod metadata; not the game's or a loader's code. */
package standin;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public class ModMetadata {
    public static List<String> mixinConfigs(String loader) throws IOException {
        List<String> configs = new ArrayList<>();
        switch (loader) {
            // Each mixins entry must be a plain string here; Fabric also accepts objects giving a
            // config and an environment.
            case "fabric" -> configs.addAll(fabric("mixins"));
            case "forge" -> {
                try (InputStream in = new URL(root("META-INF/mods.toml") + "META-INF/MANIFEST.MF").openStream()) {
                    String names = new java.util.jar.Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (names != null) configs.addAll(List.of(names.trim().split("\\s*,\\s*")));
                } catch (FileNotFoundException noManifest) { /* no MixinConfigs then */ }
            }
            case "neoforge" -> {
                // Only a [[mixins]] table whose first key is config with a double-quoted value is
                // found; NeoForge parses the whole file as TOML, so key order and quoting do not
                // matter there.
                Matcher m = Pattern.compile("\\[\\[mixins]]\\s+config\\s*=\\s*\"(.+?)\"").matcher(read("META-INF/neoforge.mods.toml"));
                while (m.find()) configs.add(m.group(1));
            }
        }
        return configs;
    }

    public static List<String> fabric(String... path) {
        JsonElement e = JsonParser.parseString(read("fabric.mod.json"));
        for (String key : path) e = e.getAsJsonObject().get(key);
        List<String> list = new ArrayList<>();
        if (e != null) e.getAsJsonArray().forEach(name -> list.add(name.getAsString()));
        return list;
    }

    public static String annotatedClass(String resource, String annotation) {
        URI root = URI.create(root(resource));
        try (FileSystem jar = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()) : null; java.util.stream.Stream<Path> files = Files.walk(Path.of(root))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(annotation))) return node.name.replace('/', '.');
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        throw new IllegalStateException("No @Mod class beside " + resource);
    }

    private static URL url(String resource) { return Objects.requireNonNull(ClassLoader.getSystemResource(resource), resource); }

    private static String root(String resource) {
        String url = url(resource).toString();
        return url.substring(0, url.length() - resource.length());
    }

    private static String read(String resource) {
        try (InputStream in = url(resource).openStream()) {
            return new String(in.readAllBytes());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
