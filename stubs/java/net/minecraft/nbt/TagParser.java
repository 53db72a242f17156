/* Stand-in for Minecraft's SNBT TagParser (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

public class TagParser {
    public static final SimpleCommandExceptionType ERROR_TRAILING_DATA = new SimpleCommandExceptionType(Component.translatable("argument.nbt.trailing"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = new SimpleCommandExceptionType(Component.translatable("argument.nbt.expected.key"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_VALUE = new SimpleCommandExceptionType(Component.translatable("argument.nbt.expected.value"));
    private static final Pattern NUMBER = Pattern.compile("([-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(e[-+]?[0-9]+)?)([bfld]?)", Pattern.CASE_INSENSITIVE);

    private TagParser() {}

    public static CompoundTag parseCompoundFully(String text) throws CommandSyntaxException {
        StringReader reader = new StringReader(text);
        CompoundTag tag = parseCompoundAsArgument(reader);
        reader.skipWhitespace();
        if (reader.canRead()) throw ERROR_TRAILING_DATA.createWithContext(reader);
        return tag;
    }

    public static CompoundTag parseCompoundAsArgument(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        reader.expect('{');
        CompoundTag tag = new CompoundTag();
        for (boolean first = true; more(reader, '}', first); first = false) {
            int start = reader.getCursor();
            String key = reader.readString();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw ERROR_EXPECTED_KEY.createWithContext(reader);
            }
            reader.skipWhitespace();
            reader.expect(':');
            tag.put(key, value(reader));
        }
        return tag;
    }

    /** False (closer read) at the end; a later element must follow a comma. */
    private static boolean more(StringReader reader, char close, boolean first) throws CommandSyntaxException {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == close) {
            reader.skip();
            return false;
        }
        if (!first) {
            if (!reader.canRead() || reader.peek() != ',') reader.expect(close); // neither: fails
            reader.skip();
            reader.skipWhitespace();
        }
        return true;
    }

    private static Tag value(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        char c = reader.canRead() ? reader.peek() : ' ';
        if (c == '{') return parseCompoundAsArgument(reader);
        // Lists never accept the [B;, [I; or [L; prefix, which the game parses into typed arrays.
        // After the first word, the semicolon fails the comma check in more.
        if (c == '[') {
            reader.skip();
            ListTag list = new ListTag();
            for (boolean first = true; more(reader, ']', first); first = false) list.add(value(reader));
            return list;
        }
        if (StringReader.isQuotedStringStart(c)) return StringTag.valueOf(reader.readQuotedString());
        String s = reader.readUnquotedString();
        if (s.isEmpty()) throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        return type(s);
    }

    /** An unquoted word: a number by its suffix (none: int, or double with . or e), a boolean byte, or a string. */
    private static Tag type(String s) {
        // No s suffix is matched, so 3s stays a string here while the game reads a short. Hex,
        // binary, underscores and signed or unsigned suffixes are not read either.
        Matcher m = NUMBER.matcher(s);
        if (m.matches()) {
            String n = m.group(1);
            try {
                switch (m.group(3).toLowerCase()) {
                    case "b": return ByteTag.valueOf(Byte.parseByte(n));
                    case "l": return LongTag.valueOf(Long.parseLong(n));
                    case "f": return FloatTag.valueOf(Float.parseFloat(n));
                    case "d": return DoubleTag.valueOf(Double.parseDouble(n));
                    default: return n.contains(".") || m.group(2) != null ? DoubleTag.valueOf(Double.parseDouble(n)) : IntTag.valueOf(Integer.parseInt(n));
                }
            } catch (NumberFormatException outOfRange) {
                // kept as a string
            }
        }
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false")) return ByteTag.valueOf(s.equalsIgnoreCase("true"));
        return StringTag.valueOf(s);
    }
}
