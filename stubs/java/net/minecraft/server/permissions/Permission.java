/* Stand-in for Minecraft's Permission (1.21.11, Mojang names); not the game's code. */
package net.minecraft.server.permissions;

public interface Permission {
    record HasCommandLevel(PermissionLevel level) implements Permission {}
}
