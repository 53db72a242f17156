/* Stand-in for Minecraft's EntityType (1.21.11); not the game's code. */
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;

/**
 * Registers only four entity types in this stub, unlike the game's full list; any other id in
 * saved data gives no entity.
 */
public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", ArmorStand::new, 0.5F, 1.975F);
    public static final EntityType<ItemFrame> ITEM_FRAME = register("item_frame", ItemFrame::new, 0.75F, 0.75F);
    public static final EntityType<Painting> PAINTING = register("painting", Painting::new, 1, 1);
    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F);
    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> f, float w, float h) { return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(f, w, h)); }
    public static Identifier getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

    public static Optional<Entity> create(ValueInput in, Level level, EntitySpawnReason reason) {
        Optional<Entity> e = in.getString("id").map(Identifier::tryParse).flatMap(BuiltInRegistries.ENTITY_TYPE::getOptional).map(t -> t.create(level, reason));
        e.ifPresent(x -> x.load(in));
        return e;
    }

    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.apply(this, level); }
    public String getDescriptionId() { return "entity." + toString().replace(':', '.'); }
    public String toString() { return String.valueOf(getKey(this)); }
}
