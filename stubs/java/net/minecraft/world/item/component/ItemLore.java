/* Stand-in for Minecraft's ItemLore (1.21.11); not the game's code. */
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.network.chat.Component;

public record ItemLore(List<Component> lines) {}
