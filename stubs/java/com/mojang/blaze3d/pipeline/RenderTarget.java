/* Stand-in for Mojang's RenderTarget (1.21.11, Mojang names); not the game's code. */
package com.mojang.blaze3d.pipeline;

/** A frame buffer; the stand-in draws no pixels, so it holds nothing. */
public class RenderTarget {
}
