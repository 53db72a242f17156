/* Stand-in for Brigadier's LiteralCommandNode; not the library's code. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }


    public String getName() {
        return literal;
    }

    /**
     * Returns false on a mismatch, where Brigadier's literal node throws a syntax exception.
     */
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        String rest = reader.getRemaining();
        int end = literal.length();
        if (!rest.startsWith(literal) || rest.length() > end && rest.charAt(end) != ' ') return false;
        reader.setCursor(reader.getCursor() + end);
        return true;
    }
}
