/* Stand-in for Minecraft's LivingEntity (1.21.11); not the game's code. */
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    /** The stand-in shows no arm swing. */
    public void swing(InteractionHand hand) {}
}
