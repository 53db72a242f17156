/* Stand-in for Minecraft's BlockStateProperties (1.21.11); not the game's code. */
package net.minecraft.world.level.block.state.properties;

import static net.minecraft.core.Direction.*;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
    /**
     * Lists north, south, west, east; the game's horizontal plane order is north, east, south,
     * west.
     */
    public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class, NORTH, SOUTH, WEST, EAST);
    public static final EnumProperty<Direction> FACING_HOPPER = EnumProperty.create("facing", Direction.class, DOWN, NORTH, SOUTH, WEST, EAST);
    public static final EnumProperty<Direction> VERTICAL_DIRECTION = EnumProperty.create("vertical_direction", Direction.class, UP, DOWN);
    public static final EnumProperty<AttachFace> ATTACH_FACE = EnumProperty.create("face", AttachFace.class);
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty TRIGGERED = BooleanProperty.create("triggered");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
    private BlockStateProperties() {}
}
