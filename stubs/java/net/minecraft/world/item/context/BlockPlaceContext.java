/* Stand-in for Minecraft's BlockPlaceContext (1.21.11); not the game's code. */
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public record BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
    public Level getLevel() { return player.level(); }
    /**
     * Asks canBeReplaced without the context, unlike Minecraft, so replacement that depends on the
     * held item, as for slabs, is not seen here.
     */
    public BlockPos getClickedPos() { return getLevel().getBlockState(hit.getBlockPos()).canBeReplaced() ? hit.getBlockPos() : hit.getBlockPos().relative(hit.getDirection()); }
    public boolean canPlace() { return getLevel().getBlockState(getClickedPos()).canBeReplaced(); }
    public Direction getClickedFace() { return hit.getDirection(); }
    public Direction getHorizontalDirection() { return player.getDirection(); }
    public Direction getNearestLookingDirection() { Vec3 look = player.getViewVector(1); return Direction.getApproximateNearest(look.x, look.y, look.z); }
}
