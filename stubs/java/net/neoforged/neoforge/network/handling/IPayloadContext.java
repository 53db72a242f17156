/* Stand-in for NeoForge's IPayloadContext; not NeoForge's code. */
package net.neoforged.neoforge.network.handling;


public interface IPayloadContext {
    net.minecraft.world.entity.player.Player player();
}
