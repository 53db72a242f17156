/*
 * Wraps a server player's level lookup, singleplayer-owner test and permission checks; both
 * permission overloads convert a numeric level through commandLevel and ask the player's or
 * command source's permissions.
 */
package io.github.rentavia.illegalplacement.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;

/**
 * Thin accessors for player level, ownership and permission checks.
 */
public final class Players {
  private Players() {
  }

  public static ServerLevel level(ServerPlayer player) {
    return player.level();
  }

  public static boolean isOwner(ServerPlayer player) {
    return level(player).getServer().isSingleplayerOwner(player.nameAndId());
  }

  public static boolean hasPermission(ServerPlayer player, int level) {
    return player.permissions().hasPermission(commandLevel(level));
  }

  public static boolean hasPermission(CommandSourceStack source, int level) {
    return source.permissions().hasPermission(commandLevel(level));
  }

  /**
   * Looks up the numeric level with PermissionLevel.byId and wraps it in a HasCommandLevel
   * permission, the form both hasPermission overloads check.
   */
  private static Permission commandLevel(int level) {
    return new Permission.HasCommandLevel(PermissionLevel.byId(level));
  }
}
