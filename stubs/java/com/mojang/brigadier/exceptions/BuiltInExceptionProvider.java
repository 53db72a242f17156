/* Stand-in for Brigadier's BuiltInExceptionProvider, with plain English messages; not the library's code. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public interface BuiltInExceptionProvider {
    /**
     * Each call builds a new exception type, so two errors of one kind never share a type object,
     * whereas Brigadier returns one fixed instance per kind.
     */
    private static SimpleCommandExceptionType simple(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text));
    }

    private static DynamicCommandExceptionType dynamic(String format) {
        return new DynamicCommandExceptionType(a -> new LiteralMessage(String.format(format, a)));
    }

    default SimpleCommandExceptionType readerExpectedStartOfQuote() {
        return simple("Expected quote to start a string");
    }

    default SimpleCommandExceptionType readerExpectedEndOfQuote() {
        return simple("Unclosed quoted string");
    }

    default DynamicCommandExceptionType readerInvalidEscape() {
        return dynamic("Invalid escape sequence '%s' in quoted string");
    }

    default DynamicCommandExceptionType readerInvalidInt() {
        return dynamic("Invalid integer '%s'");
    }

    default SimpleCommandExceptionType readerExpectedInt() {
        return simple("Expected integer");
    }

    default DynamicCommandExceptionType readerInvalidDouble() {
        return dynamic("Invalid double '%s'");
    }

    default SimpleCommandExceptionType readerExpectedDouble() {
        return simple("Expected double");
    }

    default DynamicCommandExceptionType readerExpectedSymbol() {
        return dynamic("Expected '%s'");
    }

    default SimpleCommandExceptionType dispatcherUnknownCommand() {
        return simple("Unknown command");
    }

    default SimpleCommandExceptionType dispatcherUnknownArgument() {
        return simple("Incorrect argument for command");
    }

    default SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() {
        return simple("Expected whitespace to end one argument, but found trailing data");
    }
}
