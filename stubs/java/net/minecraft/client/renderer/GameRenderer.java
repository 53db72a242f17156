/* Stand-in for Minecraft's GameRenderer (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    public Camera getMainCamera() {
        return mainCamera;
    }
}
