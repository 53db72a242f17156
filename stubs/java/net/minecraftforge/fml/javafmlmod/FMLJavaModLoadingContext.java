/* Stand-in for Forge FML's FMLJavaModLoadingContext; not Forge's code. */
package net.minecraftforge.fml.javafmlmod;


public record FMLJavaModLoadingContext(net.minecraftforge.eventbus.api.bus.BusGroup getModBusGroup) {
}
