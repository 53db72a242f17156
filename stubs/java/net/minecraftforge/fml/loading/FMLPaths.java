/* Stand-in for Forge FML's FMLPaths; not Forge's code. */
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;
    public Path get() { return Path.of(System.getProperty("standin.gameDir", "."), "config"); }
}
