/* Stand-in for Minecraft's CompoundTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    /**
     * Entries keep insertion order here, while the game's compound is backed by a HashMap with no
     * fixed key order.
     */
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void putByte(String key, byte value) { put(key, ByteTag.valueOf(value)); }
    public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }
    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public void remove(String key) { tags.remove(key); }

    private <T> T number(String key, Function<Number, T> as, T fallback) {
        Tag tag = tags.get(key);
        return tag == null ? fallback : tag.asNumber().map(as).orElse(fallback);
    }

    public byte getByteOr(String key, byte fallback) { return number(key, Number::byteValue, fallback); }
    public double getDoubleOr(String key, double fallback) { return number(key, Number::doubleValue, fallback); }
    public boolean getBooleanOr(String key, boolean fallback) { return number(key, n -> n.byteValue() != 0, fallback); }
    public Optional<String> getString(String key) { return tags.containsKey(key) ? tags.get(key).asString() : Optional.empty(); }
    public Optional<CompoundTag> getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
    public Optional<ListTag> getList(String key) { return tags.get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
    public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }

    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> put(k, v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine ? mine.merge(c) : v.copy()));
        return this;
    }

    public CompoundTag copy() { return new CompoundTag().merge(this); }
    public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    public int hashCode() { return tags.hashCode(); }

    public String toString() {
        return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quoteAndEscape(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
