package io.github.rentavia.illegalplacement.server;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;

import org.jetbrains.annotations.Nullable;

/**
 * Thin wrappers over the NBT round-trip for entities and block entities, so the rest of the
 * code only ever asks for a {@code boolean} or {@code byte}.
 */
public final class NbtAccess {
    private NbtAccess() {
    }

    /** Snapshot an entity as a freestanding {@link CompoundTag}. */
    public static CompoundTag save(Entity entity) {
        // Problems found while saving are discarded rather than reported. Registry access is
        // passed so registry-bound values can be encoded.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, entity.registryAccess());
        // The output has no "id" entry; respawn adds it before calling create.
        entity.saveWithoutId(output);
        return output.buildResult();
    }

    /** Apply an edited {@link CompoundTag} back onto a live entity. */
    public static void load(Entity entity, CompoundTag tag) {
        ValueInput input = TagValueInput.create(ProblemReporter.DISCARDING, entity.registryAccess(), tag);
        entity.load(input);
    }

    /** Decode a saved tree into a brand-new, un-added entity (for respawning hanging entities). */
    @Nullable
    public static Entity create(CompoundTag tag, ServerLevel level) {
        ValueInput input = TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), tag);
        // Returns null when the tag does not decode to an entity. The result is not yet added to
        // any level.
        return EntityType.create(input, level, EntitySpawnReason.LOAD).orElse(null);
    }

    /** Apply saved block-entity data onto a live block entity. */
    public static void load(BlockEntity blockEntity, CompoundTag tag, ServerLevel level) {
        ValueInput input = TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), tag);
        blockEntity.loadWithComponents(input);
    }

    public static boolean getBoolean(CompoundTag tag, String key) {
        // An absent key reads as false.
        return tag.getBooleanOr(key, false);
    }

    public static byte getByte(CompoundTag tag, String key) {
        // An absent key reads as 0.
        return tag.getByteOr(key, (byte) 0);
    }
}
