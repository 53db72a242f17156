/* Stand-in for Minecraft's GameType (1.21.11); not the game's code. */
package net.minecraft.world.level;

import java.util.Locale;

public enum GameType {
    SURVIVAL, CREATIVE;
    public int getId() { return ordinal(); }
    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public static GameType byId(int id) { return id == 1 ? CREATIVE : SURVIVAL; }
}
