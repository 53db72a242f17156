/* Stand-in for Brigadier's CommandDispatcher; not the library's code. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.BuiltInExceptionProvider;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();
    private CommandSyntaxException error;
    private int errorAt;

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Parses the words down the tree and runs the command of the node where the input ends. */
    public int execute(String input, S source) throws CommandSyntaxException {
        error = null;
        errorAt = -1;
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), source, arguments);
        // On a failed parse, Brigadier throws a child's exception only if it is the sole one, and
        // otherwise an unknown command or argument error; this stub throws the error found
        // furthest into the input.
        if (command == null) throw error;
        return command.run(new CommandContext<>(source, arguments));
    }

    /** Keeps the error found furthest into the input; the first one wins at the same place. */
    private void fail(int at, CommandSyntaxException e) {
        if (at > errorAt) {
            errorAt = at;
            error = e;
        }
    }

    /** Tries the usable children (literals first) at the cursor; returns the command reached, or null. */
    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        BuiltInExceptionProvider errors = CommandSyntaxException.BUILT_IN_EXCEPTIONS;
        // When a literal child matches the next word, Brigadier tries only that literal; this stub
        // still tries the argument children if the literal's branch fails.
        for (int pass = 0; pass < 2; pass++) {
            for (CommandNode<S> child : node.getChildren()) {
                boolean literal = child instanceof LiteralCommandNode;
                if (literal != (pass == 0) || !child.canUse(source)) continue;
                try {
                    if (child.parse(reader, arguments)) {
                        if (!reader.canRead()) {
                            if (child.getCommand() != null) return child.getCommand();
                            fail(reader.getCursor(), errors.dispatcherUnknownCommand().createWithContext(reader));
                        } else if (reader.peek() != ' ') {
                            fail(reader.getCursor(), errors.dispatcherExpectedArgumentSeparator().createWithContext(reader));
                        } else {
                            reader.skip();
                            Command<S> found = parse(child, reader, source, arguments);
                            if (found != null) return found;
                        }
                    }
                } catch (CommandSyntaxException e) {
                    fail(start, e);
                }
                reader.setCursor(start);
                if (!literal) arguments.remove(child.getName());
            }
        }
        fail(start, (start == 0 ? errors.dispatcherUnknownCommand() : errors.dispatcherUnknownArgument())
                .createWithContext(reader));
        return null;
    }
}
