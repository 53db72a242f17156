/* Stand-in for NeoForge's RenderLevelStageEvent; not NeoForge's code. */
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class RenderLevelStageEvent extends Event {
    public static class AfterEntities extends RenderLevelStageEvent {}
}
