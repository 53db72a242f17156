/* Stand-in for Minecraft's LevelBasedPermissionSet (1.21.11, Mojang names); not the game's code. */
package net.minecraft.server.permissions;

public interface LevelBasedPermissionSet extends PermissionSet {
    LevelBasedPermissionSet OWNER = forLevel(PermissionLevel.OWNERS);

    PermissionLevel level();

    default boolean hasPermission(Permission permission) {
        return permission instanceof Permission.HasCommandLevel needed && level().id() >= needed.level().id();
    }

    static LevelBasedPermissionSet forLevel(PermissionLevel level) { return () -> level; }
}
