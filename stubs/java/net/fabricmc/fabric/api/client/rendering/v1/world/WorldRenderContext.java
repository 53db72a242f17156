/* Stand-in for Fabric API's WorldRenderContext, none of whose members is called. */
package net.fabricmc.fabric.api.client.rendering.v1.world;

public interface WorldRenderContext {
}
