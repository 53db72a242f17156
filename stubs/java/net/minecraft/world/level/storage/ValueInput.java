/* Stand-in for Minecraft's ValueInput (1.21.11); not the game's code. */
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.*;

public class ValueInput {
    private final CompoundTag tag;

    ValueInput(CompoundTag tag) { this.tag = tag; }
    /**
     * A value that fails to parse silently gives empty here, unlike Minecraft's tag input, which
     * also reports the failure to its problem reporter.
     */
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable(tag.get(key)).flatMap(t -> codec.parse(NbtOps.INSTANCE, t).result()); }
    public byte getByteOr(String key, byte fallback) { return tag.getByteOr(key, fallback); }
    public double getDoubleOr(String key, double fallback) { return tag.getDoubleOr(key, fallback); }
    public Optional<String> getString(String key) { return tag.getString(key); }
    public ValueInput childOrEmpty(String key) { return new ValueInput(tag.getCompoundOrEmpty(key)); }

    public ValueInputList childrenListOrEmpty(String key) {
        return () -> tag.getListOrEmpty(key).stream().filter(CompoundTag.class::isInstance).map(t -> new ValueInput((CompoundTag) t)).iterator();
    }

    public interface ValueInputList extends Iterable<ValueInput> {}
}
