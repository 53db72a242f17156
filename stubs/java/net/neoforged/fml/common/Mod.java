/* Stand-in for NeoForge FML's @Mod; not NeoForge's code. */
package net.neoforged.fml.common;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
