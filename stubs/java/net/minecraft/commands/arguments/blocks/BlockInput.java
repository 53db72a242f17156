/* Stand-in for Minecraft's BlockInput (1.21.11, Mojang names); not the game's code. */
package net.minecraft.commands.arguments.blocks;

import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

/**
 * The game's BlockInput can also place itself and test a block; this one only stores its parts and
 * hands back the state.
 */
public class BlockInput {
    private final BlockState state;
    private final Set<Property<?>> properties;
    private final @Nullable CompoundTag tag;

    public BlockInput(BlockState state, Set<Property<?>> properties, @Nullable CompoundTag tag) {
        this.state = state;
        this.properties = properties;
        this.tag = tag;
    }

    public BlockState getState() { return state; }
}
