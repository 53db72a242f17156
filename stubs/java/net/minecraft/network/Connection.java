/* Stand-in for Minecraft's Connection (1.21.11, Mojang names); not the game's code. The one client's link to the server. */
package net.minecraft.network;

public class Connection {
}
