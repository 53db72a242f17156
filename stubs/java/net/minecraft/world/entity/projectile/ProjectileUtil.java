/* Stand-in for Minecraft's ProjectileUtil (1.21.11); not the game's code. */
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public class ProjectileUtil {
    private ProjectileUtil() {}

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter, double maxDistSq) {
        EntityHitResult result = null;
        for (Entity e : shooter.level().getEntities(shooter, area, filter)) {
            AABB box = e.getBoundingBox().inflate(e.getPickRadius());
            // Has no vehicle rule in this stub; the game lets an entity that shares the shooter's
            // root vehicle win only when nothing else is hit.
            Optional<Vec3> hit = box.contains(from) ? Optional.of(from) : box.clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) <= maxDistSq) {
                maxDistSq = from.distanceToSqr(hit.get());
                result = new EntityHitResult(e, hit.get());
            }
        }
        return result;
    }
}
