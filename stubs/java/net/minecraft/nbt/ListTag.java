/* Stand-in for Minecraft's ListTag (1.21.11, Mojang names); not the game's code. */
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public Tag get(int index) { return list.get(index); }
    public void add(int index, Tag tag) { list.add(index, tag); }
    public int size() { return list.size(); }
    /**
     * A negative index throws here, while the game's list returns an empty compound for it.
     */
    public CompoundTag getCompoundOrEmpty(int index) { return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) copy.add(tag.copy());
        return copy;
    }

    public String toString() { return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
