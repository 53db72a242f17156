package io.github.rentavia.illegalplacement.server;

import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.platform.Services;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;

/**
 * Client-driven entity editing.
 *
 * Entities are edited by round-tripping their whole NBT server-side: save to a
 * {@link CompoundTag}, edit the value, load it back. The client never touches an entity; it
 * only requests a list of toggles and sends single-value changes back.
 */
public final class EntityEditing {
    private EntityEditing() {
    }

    /**
     * Players and living entities are refused. Armor stands are the one exception: they are living
     * but editable. Everything non-living passes, including item frames and paintings.
     */
    public static boolean isEditable(Entity entity) {
        if (entity instanceof Player) {
            return false;
        }
        if (entity instanceof LivingEntity && !(entity instanceof ArmorStand)) {
            return false;
        }
        return true;
    }

    /** Build the toggle list the client sees: the shared booleans, plus per-type extras. */
    private static List<Packets.EntityEntry> describe(Entity entity) {
        // The list is rebuilt from a full NBT save on every call. set() uses it as the allowlist
        // of editable keys.
        CompoundTag tag = NbtAccess.save(entity);
        List<Packets.EntityEntry> entries = new ArrayList<>();

        bool(entries, tag, "NoGravity");
        bool(entries, tag, "Silent");
        bool(entries, tag, "Invulnerable");
        bool(entries, tag, "Glowing");

        if (entity instanceof ArmorStand) {
            bool(entries, tag, "Invisible");
            bool(entries, tag, "ShowArms");
            bool(entries, tag, "Small");
            bool(entries, tag, "NoBasePlate");
        }
        if (entity instanceof ItemFrame) {
            bool(entries, tag, "Invisible");
            bool(entries, tag, "Fixed");
            // The last two arguments follow the pattern of the boolean entries (2, 1) and the yaw
            // entry (360, 15). ItemRotation gets 8 and Facing gets 6, each stepped by 1.
            entries.add(new Packets.EntityEntry("ItemRotation", NbtAccess.getByte(tag, "ItemRotation"), 8, 1));
            entries.add(new Packets.EntityEntry("Facing", NbtAccess.getByte(tag, "Facing"), 6, 1));
        }
        if (entity.getType() == EntityType.PAINTING) {
            // A painting's Fixed state is not read from NBT but from the FIXED_TAG entity tag, so
            // set() gives it its own branch.
            entries.add(new Packets.EntityEntry("Fixed", entity.getTags().contains(FIXED_TAG) ? 1 : 0, 2, 1));
        }

        // Yaw, snapped to 15 degrees, is offered for everything except hanging entities.
        if (!(entity instanceof HangingEntity)) {
            // Worked example: a yaw of -97 gives -6.47, rounded to -6, times 15 is -90, and
            // floorMod gives 270. A yaw of 353 rounds up to 360, which becomes 0.
            int snapped = Math.floorMod(Math.round(entity.getYRot() / 15f) * 15, 360);
            entries.add(new Packets.EntityEntry(YAW, snapped, 360, 15));
        }

        return entries;
    }

    private static void bool(List<Packets.EntityEntry> entries, CompoundTag tag, String key) {
        entries.add(new Packets.EntityEntry(key, NbtAccess.getBoolean(tag, key) ? 1 : 0, 2, 1));
    }

    /** Resolve + validate an entity from a client packet, or null. */
    private static Entity find(int id, ServerPlayer player) {
        ServerLevel level = Players.level(player);
        Entity entity = level.getEntity(id);
        if (entity == null || !isEditable(entity)) {
            return null;
        }
        // Permission and reach are checked again for every packet, with reach measured to the
        // entity's block position.
        if (!ServerActions.mayUse(player) || !ServerActions.inReach(player, entity.blockPosition())) {
            return null;
        }
        return entity;
    }

    /**
     * An id that cannot be resolved, is not editable, or is out of reach gets no reply at all.
     */
    public static void query(int id, ServerPlayer player) {
        Entity entity = find(id, player);
        if (entity == null) {
            return;
        }
        Services.PLATFORM.sendToPlayer(player, new Packets.EntityInfo(entity.getId(), describe(entity)));
    }

    public static void set(int id, String key, int value, ServerPlayer player) {
        Entity entity = find(id, player);
        if (entity == null) {
            return;
        }
        // Only touch keys we actually advertised, so a crafted packet can't poke arbitrary NBT.
        boolean allowed = describe(entity).stream().anyMatch(e -> e.key().equals(key));
        if (!allowed) {
            return;
        }

        if (YAW.equals(key)) {
            // wrapDegrees maps the value into [-180, 180), so 270 becomes -90. Head and body
            // rotation are set with it so all three agree.
            float yaw = Mth.wrapDegrees(value);
            entity.setYRot(yaw);
            entity.setYHeadRot(yaw);
            entity.setYBodyRot(yaw);
        } else if (entity.getType() == EntityType.PAINTING && FIXED.equals(key)) {
            // Any value other than 1 clears the tag.
            if (value == 1) {
                entity.addTag(FIXED_TAG);
            } else {
                entity.removeTag(FIXED_TAG);
            }
        } else {
            CompoundTag tag = NbtAccess.save(entity);
            // The cast keeps only the low 8 bits, so a value of 257 is stored as 1.
            tag.putByte(key, (byte) value);
            // A hanging entity's facing is not changed in place; a fresh entity is spawned
            // from the edited NBT instead.
            if (entity instanceof HangingEntity && FACING.equals(key)) {
                // The respawned entity has a new id, and the reply below carries that id. If
                // respawning fails, no reply is sent.
                entity = respawn(entity, tag);
                if (entity == null) {
                    return;
                }
            } else {
                NbtAccess.load(entity, tag);
            }
        }
        Services.PLATFORM.sendToPlayer(player, new Packets.EntityInfo(entity.getId(), describe(entity)));
    }

    /** Discards the old hanging entity and spawns a fresh one with the edited NBT. */
    private static Entity respawn(Entity old, CompoundTag tag) {
        // The old entity is discarded only after the copy has decoded. If addFreshEntity then
        // refuses the copy, the old entity is already gone and null is returned.
        ServerLevel level = (ServerLevel) old.level();
        // save() writes no type id, and EntityType.create needs one to pick the type.
        tag.putString("id", EntityType.getKey(old.getType()).toString());
        Entity copy = NbtAccess.create(tag, level);
        if (copy == null) {
            return null;
        }
        old.discard();
        return level.addFreshEntity(copy) ? copy : null;
    }

    private static final String YAW = "Yaw";
    private static final String FACING = "Facing";
    private static final String FIXED = "Fixed";

    /**
     * Entity tag that holds a painting's Fixed state.
     */
    public static final String FIXED_TAG = "illegalplacement.fixed";
}
