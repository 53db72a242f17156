/* Stand-in for Minecraft's CommandBuildContext (1.21.11, Mojang names); not the game's code. */
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;

/** The host makes one as new CommandBuildContext() {}; argument types here read BuiltInRegistries. */
public interface CommandBuildContext extends HolderLookup.Provider {}
