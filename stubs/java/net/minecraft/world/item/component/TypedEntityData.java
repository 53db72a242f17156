/* Stand-in for Minecraft's TypedEntityData (1.21.11); not the game's code. */
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record TypedEntityData<IdType>(IdType type, CompoundTag tag) {
    public static <IdType> TypedEntityData<IdType> of(IdType type, CompoundTag tag) { return new TypedEntityData<>(type, tag.copy()); }
    public CompoundTag copyTagWithoutId() { return tag.copy(); }
}
