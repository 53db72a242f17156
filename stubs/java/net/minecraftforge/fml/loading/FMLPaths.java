/* Stand-in for Forge FML's FMLPaths. */
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;
    public Path get() { return Path.of(System.getProperty("standin.gameDir", "."), "config"); }
}
