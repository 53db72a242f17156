/* Stand-in for Minecraft's ClipContext (1.21.11); not the game's code. */
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    public enum Block { OUTLINE }

    public enum Fluid { NONE }
}
