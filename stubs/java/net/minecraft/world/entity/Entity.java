/* Stand-in for Minecraft's Entity (1.21.11); not the game's code. */
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int lastId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++lastId;
    private final Set<String> tags = new LinkedHashSet<>();
    /** Saved values such as NoGravity (0 or 1); only an item frame's Fixed acts here. */
    private final Map<String, Byte> values = new LinkedHashMap<>();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed;
    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; values("NoGravity", "Silent", "Invulnerable", "Glowing", "Invisible"); }
    protected void values(String... keys) { for (String k : keys) values.put(k, (byte) 0); }
    protected byte value(String key) { return values.get(key); }
    protected void value(String key, byte v) { values.put(key, v); }
    public int getId() { return id; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(getX(), getY(), getZ()); }
    public BlockPos blockPosition() { return BlockPos.containing(position()); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYHeadRot(float rot) {}
    public void setYBodyRot(float rot) {}
    public Direction getDirection() { return Direction.fromYRot(getYRot()); }
    public float getEyeHeight() { return type.height() * 0.85F; }
    public Vec3 getEyePosition() { return position().add(0, getEyeHeight(), 0); }
    /**
     * Ignores partialTick in this stub; the game blends the previous and current position for a
     * fraction of a tick.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }
    public Vec3 getViewVector(float partialTick) { return Vec3.directionFromRotation(getXRot(), getYRot()); }
    public AABB getBoundingBox() { return new AABB(getX(), getY(), getZ(), getX(), getY() + type.height(), getZ()).inflate(type.width() / 2, 0, type.width() / 2); }
    public boolean isPickable() { return false; }
    public float getPickRadius() { return 0; }
    public boolean isSpectator() { return false; }
    public Component getName() { return Component.translatable(type.getDescriptionId()); }
    public Component getDisplayName() { return getName(); }
    public boolean isRemoved() { return removed; }
    /**
     * Takes the entity out of the level's list at once; the game records a removal reason and lets
     * the level drop it through its entity callbacks.
     */
    public void discard() { removed = true; level.getAllEntities().remove(this); }

    /**
     * Writes X, Y, Z, YRot and XRot as separate doubles in this stub; the game saves a Pos list of
     * three doubles and a Rotation list of two floats, so the saved data differs.
     */
    public void saveWithoutId(ValueOutput out) {
        out.putDouble("X", x);
        out.putDouble("Y", y);
        out.putDouble("Z", z);
        out.putDouble("YRot", yRot);
        out.putDouble("XRot", xRot);
        values.forEach(out::putByte);
        out.store("Tags", Codec.STRING.listOf(), List.copyOf(tags));
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        setPos(in.getDoubleOr("X", x), in.getDoubleOr("Y", y), in.getDoubleOr("Z", z));
        yRot = (float) in.getDoubleOr("YRot", yRot);
        xRot = (float) in.getDoubleOr("XRot", xRot);
        values.replaceAll((k, v) -> in.getByteOr(k, (byte) 0));
        tags.clear();
        in.read("Tags", Codec.STRING.listOf()).ifPresent(tags::addAll);
        readAdditionalSaveData(in);
    }

    protected void readAdditionalSaveData(ValueInput in) {}
    protected void addAdditionalSaveData(ValueOutput out) {}
}
