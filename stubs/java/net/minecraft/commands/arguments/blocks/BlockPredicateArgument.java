/* Stand-in for Minecraft's BlockPredicateArgument (1.21.11, Mojang names); not the game's code. */
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;

public class BlockPredicateArgument implements ArgumentType<BlockPredicateArgument.Result> {
    private BlockPredicateArgument() {}

    /**
     * The context is ignored, unlike the game's version, which takes its block lookup from it.
     */
    public static BlockPredicateArgument blockPredicate(CommandBuildContext context) { return new BlockPredicateArgument(); }

    public static Predicate<BlockInWorld> getBlockPredicate(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Result.class);
    }

    public Result parse(StringReader reader) throws CommandSyntaxException {
        BlockStateParser.BlockResult result = BlockStateParser.parseForBlock(reader, false);
        return at -> {
            BlockState state = at.getState();
            // Only the block and the named properties are tested, never NBT, which the game's
            // predicate also checks when given.
            return state != null && state.getBlock() == result.blockState().getBlock()
                    && result.properties().entrySet().stream().allMatch(e -> state.getValue(e.getKey()).equals(e.getValue()));
        };
    }

    public interface Result extends Predicate<BlockInWorld> {}
}
