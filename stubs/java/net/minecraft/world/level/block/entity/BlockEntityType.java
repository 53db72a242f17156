/* Stand-in for Minecraft's BlockEntityType (1.21.11); not the game's code. */
package net.minecraft.world.level.block.entity;

public record BlockEntityType<T extends BlockEntity>(String id) { public static final BlockEntityType<ChestBlockEntity> CHEST = new BlockEntityType<>("minecraft:chest"); }
