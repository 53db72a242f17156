/* Stand-in for Minecraft's DispenserBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class DispenserBlock extends Block {
    public static final BooleanProperty TRIGGERED = BlockStateProperties.TRIGGERED;
}
