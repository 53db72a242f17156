/* Stand-in for Minecraft's PermissionSet (1.21.11, Mojang names); not the game's code. */
package net.minecraft.server.permissions;

public interface PermissionSet {
    boolean hasPermission(Permission permission);
}
