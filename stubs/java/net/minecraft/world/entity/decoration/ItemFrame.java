/* Stand-in for Minecraft's ItemFrame (1.21.11); not the game's code. */
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ItemFrame extends HangingEntity {
    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) { super(type, level); values("Fixed", "ItemRotation"); }
    public boolean survives() { return value("Fixed") != 0 || super.survives(); }
}
