/* Stand-in for Minecraft's TagValueOutput (1.21.11); not the game's code. */
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput extends ValueOutput {
    private TagValueOutput() { super(new CompoundTag()); }
    /**
     * The reporter and lookup are ignored here, unlike Minecraft's version, which uses the lookup
     * when encoding registry-based values and reports problems to the reporter.
     */
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider lookup) { return new TagValueOutput(); }
    public CompoundTag buildResult() { return tag; }
}
