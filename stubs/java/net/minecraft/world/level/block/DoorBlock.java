/* Stand-in for Minecraft's DoorBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class DoorBlock extends Block {
    public static final EnumProperty<DoubleBlockHalf> HALF = EnumProperty.create("half", DoubleBlockHalf.class);
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
}
