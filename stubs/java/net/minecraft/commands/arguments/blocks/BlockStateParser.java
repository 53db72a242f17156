/* Stand-in for Minecraft's BlockStateParser (1.21.11, Mojang names); not the game's code. */
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** Reads id[name=value,...]{snbt}, the block from BuiltInRegistries (no per-world lookup here). */
public class BlockStateParser {
    private BlockStateParser() {}

    public record BlockResult(BlockState blockState, Map<Property<?>, Comparable<?>> properties, CompoundTag nbt) {}

    public static BlockResult parseForBlock(StringReader reader, boolean allowNbt) throws CommandSyntaxException {
        int at = reader.getCursor();
        Identifier id = Identifier.read(reader);
        Block block = BuiltInRegistries.BLOCK.getOptional(id).orElse(null);
        if (block == null) throw error(reader, at, "argument.block.id.invalid", id);
        BlockState state = block.defaultBlockState();
        Map<Property<?>, Comparable<?>> properties = new LinkedHashMap<>();
        if (reader.canRead() && reader.peek() == '[') {
            do {
                reader.skip();
                reader.skipWhitespace();
                if (reader.canRead() && reader.peek() == ']') break;
                at = reader.getCursor();
                String name = reader.readString();
                Property<?> property = block.getStateDefinition().getProperty(name);
                if (property == null) throw error(reader, at, "argument.block.property.unknown", id, name);
                reader.skipWhitespace();
                reader.expect('=');
                reader.skipWhitespace();
                // A property named twice is accepted here, with the last value winning, whereas
                // the game's parser rejects it as a duplicate.
                state = set(reader, id, state, property, properties);
                reader.skipWhitespace();
            } while (reader.canRead() && reader.peek() == ',');
            if (!reader.canRead() || reader.peek() != ']') throw error(reader, reader.getCursor(), "argument.block.property.unclosed");
            reader.skip();
        }
        return new BlockResult(state, properties, allowNbt && reader.canRead() && reader.peek() == '{' ? TagParser.parseCompoundAsArgument(reader) : null);
    }

    private static <T extends Comparable<T>> BlockState set(StringReader reader, Identifier id, BlockState state, Property<T> property,
                                                            Map<Property<?>, Comparable<?>> properties) throws CommandSyntaxException {
        int at = reader.getCursor();
        String text = reader.readString();
        T value = property.getValue(text).orElse(null);
        if (value == null) throw error(reader, at, "argument.block.property.invalid", id, text, property.getName());
        properties.put(property, value);
        return state.setValue(property, value);
    }

    private static CommandSyntaxException error(StringReader reader, int at, String key, Object... args) {
        reader.setCursor(at);
        return new SimpleCommandExceptionType(Component.translatable(key, args)).createWithContext(reader);
    }
}
