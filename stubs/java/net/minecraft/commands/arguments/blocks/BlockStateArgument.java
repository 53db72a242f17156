/* Stand-in for Minecraft's BlockStateArgument (1.21.11, Mojang names); not the game's code. */
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;

public class BlockStateArgument implements ArgumentType<BlockInput> {
    private BlockStateArgument() {}

    /** The game's block lookup; BlockStateParser reads BuiltInRegistries instead. */
    public static BlockStateArgument block(CommandBuildContext context) { return new BlockStateArgument(); }
    public static BlockInput getBlock(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, BlockInput.class); }

    public BlockInput parse(StringReader reader) throws CommandSyntaxException {
        BlockStateParser.BlockResult result = BlockStateParser.parseForBlock(reader, true);
        return new BlockInput(result.blockState(), result.properties().keySet(), result.nbt());
    }
}
