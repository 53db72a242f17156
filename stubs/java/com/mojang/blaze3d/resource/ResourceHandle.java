/* Stand-in for Mojang's ResourceHandle (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.resource;

public interface ResourceHandle<T> {
    T get();
}
