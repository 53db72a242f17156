/* Stand-in for Minecraft's Language (1.21.11, Mojang names); not the game's code. */
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** en_us only: every assets/<namespace>/lang/en_us.json on the class path, merged. */
public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    private Language() throws IOException {
        for (String namespace : new String[] {"minecraft", "illegalplacement"}) {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // Values are kept as written, whereas the game's loader rewrites placeholders
                    // such as %d or %.2f into %s.
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
    }

    public static synchronized Language getInstance() {
        try {
            return instance != null ? instance : (instance = new Language());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getOrDefault(String key) { return getOrDefault(key, key); }
    public String getOrDefault(String key, String fallback) { return table.getOrDefault(key, fallback); }
    public boolean has(String key) { return table.containsKey(key); }
}
