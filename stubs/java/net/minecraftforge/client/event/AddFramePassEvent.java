/* Stand-in for Forge's AddFramePassEvent; not Forge's code. */
package net.minecraftforge.client.event;

import net.minecraft.resources.Identifier;
import net.minecraftforge.client.FramePassManager;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class AddFramePassEvent {
    public static final EventBus<AddFramePassEvent> BUS = EventBus.create(AddFramePassEvent.class);
    public void addPass(Identifier name, FramePassManager.PassDefinition pass) { FramePassManager.addPass(name, pass); }
}
