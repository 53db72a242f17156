/* Stand-in for Forge's FramePassManager; not Forge's code. */
package net.minecraftforge.client;

import com.mojang.blaze3d.framegraph.FramePass;
import com.mojang.blaze3d.resource.ResourceHandle;
import java.util.*;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.resources.Identifier;

public class FramePassManager {
    private static final Map<Identifier, PassDefinition> PASSES = new LinkedHashMap<>();
    public static void addPass(Identifier name, PassDefinition pass) { PASSES.putIfAbsent(name, pass); }

    public static void insertForgePasses(LevelTargetBundle bundle, LevelRenderState state) {
        PASSES.values().forEach(definition -> {
            definition.targets(bundle, new FramePass() {
                public <T> ResourceHandle<T> readsAndWrites(ResourceHandle<T> handle) { return handle; }
            });
            definition.executes(state);
        });
    }

    public interface PassDefinition {
        default void targets(LevelTargetBundle bundle, FramePass pass) {}
        default void executes(LevelRenderState state) {}
    }
}
