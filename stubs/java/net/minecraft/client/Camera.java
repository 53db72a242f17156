/* Stand-in for Minecraft's Camera (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position;

    /** First person: at the entity's eyes. */
    public void setup(Entity entity, float partialTick) {
        position = entity.getEyePosition(partialTick);
    }

    public Vec3 getPosition() {
        return position;
    }
}
