/* Stand-in for Fabric API's WorldRenderContext, none of whose members is called; not Fabric API's code. */
package net.fabricmc.fabric.api.client.rendering.v1.world;

public interface WorldRenderContext {
}
