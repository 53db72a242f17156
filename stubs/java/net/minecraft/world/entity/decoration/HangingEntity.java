/* Stand-in for Minecraft's HangingEntity (1.21.11); not the game's code. */
package net.minecraft.world.entity.decoration;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;

public abstract class HangingEntity extends Entity {
    protected BlockPos pos = BlockPos.ZERO;

    protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) { super(type, level); values("Facing"); setDirection(Direction.SOUTH); }
    /**
     * Needs only a full collision block behind it in this stub; the game accepts any solid
     * supporting block and rejects an entity that overlaps another hanging entity.
     */
    public boolean survives() { BlockPos behind = pos.relative(getDirection().getOpposite()); return level().getBlockState(behind).isCollisionShapeFullBlock(level(), behind); }
    public BlockPos getPos() { return pos; }
    public Direction getDirection() { return Direction.from3DDataValue(value("Facing")); }
    protected void setDirection(Direction d) { value("Facing", (byte) d.get3DDataValue()); setPos(getX(), getY(), getZ()); }
    public boolean isPickable() { return true; }
    protected void readAdditionalSaveData(ValueInput in) { setPos(getX(), getY(), getZ()); }

    /** Into the cell at x, y, z, against the block behind it (opposite its Facing). */
    public void setPos(double x, double y, double z) {
        pos = BlockPos.containing(x, y, z);
        Direction d = getDirection();
        super.setPos(pos.getX() + 0.5 - 0.46875 * d.getStepX(), pos.getY() + 0.5 - 0.46875 * d.getStepY(), pos.getZ() + 0.5 - 0.46875 * d.getStepZ());
    }

    public AABB getBoundingBox() {
        Direction d = getDirection();
        double w = getType().width() / 2, t = 0.03125;
        return new AABB(getX(), getY(), getZ(), getX(), getY(), getZ()).inflate(d.getStepX() == 0 ? w : t, d.getStepY() == 0 ? w : t, d.getStepZ() == 0 ? w : t);
    }
}
