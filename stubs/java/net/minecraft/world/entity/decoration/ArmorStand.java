/* Stand-in for Minecraft's ArmorStand (1.21.11); not the game's code. */
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); values("ShowArms", "Small", "NoBasePlate"); }
    public boolean isPickable() { return true; }
}
