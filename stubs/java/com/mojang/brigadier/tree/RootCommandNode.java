/* Stand-in for Brigadier's RootCommandNode; not the library's code. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.StringReader;

import java.util.Map;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, s -> true);
    }

    public String getName() {
        return "";
    }

    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        return true;
    }
}
