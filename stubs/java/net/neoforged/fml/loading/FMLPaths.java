/* Stand-in for NeoForge FML's FMLPaths; not NeoForge's code. */
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;
    public Path get() { return Path.of(System.getProperty("standin.gameDir", "."), "config"); }
}
