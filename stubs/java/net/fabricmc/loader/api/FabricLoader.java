/* Stand-in for Fabric Loader's FabricLoader; not Fabric Loader's code. */
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() { return () -> Path.of(System.getProperty("standin.gameDir", "."), "config"); }
    Path getConfigDir();
}
