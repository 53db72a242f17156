/* Stand-in for Minecraft's MutableComponent (1.21.11, Mojang names); not the game's code. */
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, String fallback, Object... args) {
        this.text = text;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    /** Fills %s (in turn) and %n$s (by number) with the arguments' text; %% is a percent sign. */
    public String getString() {
        if (text != null) return text;
        Matcher m = FORMAT.matcher(Language.getInstance().getOrDefault(key, fallback != null ? fallback : key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String arg = "%";
            if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // A missing argument becomes empty text here, and unknown placeholders such as %d
                // stay as typed. In both cases the game shows the whole translated string
                // unformatted.
                Object o = i >= 0 && i < args.length ? args[i] : "";
                arg = o instanceof Component c ? c.getString() : String.valueOf(o);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(arg));
        }
        return m.appendTail(out).toString();
    }
}
