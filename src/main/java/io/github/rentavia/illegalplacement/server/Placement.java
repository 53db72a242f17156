package io.github.rentavia.illegalplacement.server;

import io.github.rentavia.illegalplacement.mixin.StandingAndWallBlockItemAccessor;

import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Picks the block and blockstate an item places. Vanilla's placement state is used where it works; otherwise the
 * state is derived from the clicked face and look direction.
 */
public final class Placement {
  private Placement() {
  }

  /**
   * The block this item places against the given face. Standing-and-wall items resolve to their wall variant on
   * horizontal faces; anything else resolves to its own block.
   */
  public static Block blockFor(BlockItem item, Direction clickedFace) {
    // A standing-and-wall item clicked on a side places its wall block. On the top or bottom face
    // it places its own block.
    if (item instanceof StandingAndWallBlockItem && clickedFace.getAxis().isHorizontal()) {
      return ((StandingAndWallBlockItemAccessor) item).illegalplacement$getWallBlock();
    }
    return item.getBlock();
  }

  /** The blockstate the block places, tolerant of blocks whose placement fails or yields another block. */
  public static BlockState stateFor(Block block, BlockPlaceContext context, ItemStack stack) {
    BlockState state = null;
    try {
      state = block.getStateForPlacement(context);
    } catch (RuntimeException ignored) {
      // A failing placement falls back to the derived state below.
    }
    // Null or a state of another block is replaced, so the result is always a state of the
    // requested block.
    if (state == null || !state.is(block)) {
      state = fallback(block, context);
    }
    // Block state properties stored on the item override the resolved state.
    var stored = stack.get(DataComponents.BLOCK_STATE);
    if (stored != null && !stored.isEmpty()) {
      // Item-stored properties are applied last, so they win over both the vanilla and the derived
      // state.
      state = stored.apply(state);
    }
    return state;
  }

  /**
   * Derives a state from the context alone: the common direction properties are set from the clicked face and look
   * direction, and a boolean property named after the look direction is switched on. Anything else keeps its default.
   */
  private static BlockState fallback(Block block, BlockPlaceContext context) {
    var state = block.defaultBlockState();
    var face = context.getClickedFace();
    var look = context.getNearestLookingDirection();
    // On a top or bottom face the block turns toward the player, using the reverse of the player's
    // horizontal direction.
    var horizontal = face.getAxis().isHorizontal() ? face : context.getHorizontalDirection().getOpposite();

    state = with(state, BlockStateProperties.FACING, face);
    state = with(state, BlockStateProperties.HORIZONTAL_FACING, horizontal);
    // Hopper facing has no UP value, so looking up maps to DOWN.
    state = with(state, BlockStateProperties.FACING_HOPPER, look == Direction.UP ? Direction.DOWN : look);
    // Only a click on a bottom face gives DOWN. Every other face gives UP.
    state = with(state, BlockStateProperties.VERTICAL_DIRECTION, face == Direction.DOWN ? Direction.DOWN : Direction.UP);
    state = with(state, BlockStateProperties.ATTACH_FACE,
        face == Direction.UP ? AttachFace.FLOOR : face == Direction.DOWN ? AttachFace.CEILING : AttachFace.WALL);

    for (var property : state.getProperties()) {
      // Looking north, for example, switches on a boolean property named "north". Other booleans
      // keep their defaults.
      if (property instanceof BooleanProperty bool && bool.getName().equals(look.getName())) {
        state = state.setValue(bool, true);
      }
    }
    return state;
  }

  private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, T value) {
    // Properties the block lacks and values outside the allowed set are skipped, so setValue is
    // never handed one it would reject.
    if (state.hasProperty(property) && property.getPossibleValues().contains(value)) {
      return state.setValue(property, value);
    }
    return state;
  }

  /** Sets a block-state property by name from its string representation, returning the state unchanged if absent. */
  public static BlockState withValue(BlockState state, String propertyName, String value) {
    var property = state.getBlock().getStateDefinition().getProperty(propertyName);
    // An unknown property name or an unparseable value returns the same instance, which callers
    // can detect by identity.
    return property == null ? state : parseAndSet(state, property, value);
  }

  private static <T extends Comparable<T>> BlockState parseAndSet(BlockState state, Property<T> property, String value) {
    return property.getValue(value).map(parsed -> state.setValue(property, parsed)).orElse(state);
  }
}
