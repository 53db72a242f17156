/* Stand-in for Minecraft's NameAndId (1.21.11); not the game's code. */
package net.minecraft.server.players;

import java.util.UUID;

public record NameAndId(UUID id, String name) {}
