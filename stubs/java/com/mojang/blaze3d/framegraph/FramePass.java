/* Stand-in for Mojang's FramePass (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.framegraph;

import com.mojang.blaze3d.resource.ResourceHandle;

public interface FramePass {
    /** Declares that the pass reads and writes the resource; the handle to use from then on. */
    <T> ResourceHandle<T> readsAndWrites(ResourceHandle<T> handle);
}
