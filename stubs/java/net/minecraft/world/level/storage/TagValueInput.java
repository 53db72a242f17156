/* Stand-in for Minecraft's TagValueInput (1.21.11); not the game's code. */
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput extends ValueInput {
    private TagValueInput(CompoundTag tag) { super(tag); }
    /**
     * The reporter and lookup are ignored here, unlike Minecraft's version, which reports read
     * problems and uses the lookup for registry-based values.
     */
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) { return new TagValueInput(tag); }
}
