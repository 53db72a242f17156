/* Stand-in for Minecraft's StandingAndWallBlockItem (1.21.11); not the game's code. */
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    public StandingAndWallBlockItem(Block block, Block wallBlock) { super(block); this.wallBlock = wallBlock; }
}
