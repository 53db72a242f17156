/* Stand-in for Brigadier's ImmutableStringReader; not the library's code. */
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();

    int getCursor();
}
