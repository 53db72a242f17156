/* Stand-in for Minecraft's HopperBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class HopperBlock extends Block {
    public static final BooleanProperty ENABLED = BooleanProperty.create("enabled");
}
