/* Stand-in for NeoForge's RegisterKeyMappingsEvent; not NeoForge's code. */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final Options options;
    public RegisterKeyMappingsEvent(Options options) { this.options = options; }
    public void registerCategory(KeyMapping.Category category) { KeyMapping.Category.register(category.id()); }
    public void register(KeyMapping key) { standin.LoaderGlue.addKeyMapping(options, key); }
}
