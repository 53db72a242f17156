/* Stand-in for Minecraft's PermissionLevel (1.21.11, Mojang names); not the game's code. */
package net.minecraft.server.permissions;

public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

    public static PermissionLevel byId(int id) { return values()[Math.min(Math.max(id, 0), 4)]; }
    public int id() { return ordinal(); }
}
