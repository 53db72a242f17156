/* Stand-in for Forge's ChannelBuilder; not Forge's code. */
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

/** One process: versions always match; no peer lacks the channel. */
public record ChannelBuilder(Identifier name) {
    public static ChannelBuilder named(String name) { return new ChannelBuilder(Identifier.parse(name)); }
    public ChannelBuilder networkProtocolVersion(int version) { return this; }
    public ChannelBuilder optional() { return this; }
    public SimpleChannel simpleChannel() { return new SimpleChannel(name); }
}
