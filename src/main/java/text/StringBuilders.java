package text;

import java.util.concurrent.atomic.AtomicInteger;

public final class StringBuilders {

    private StringBuilders() {
    }

    /** Appends the counter's current value to the builder, advances the counter and returns the text. */
    public static String appendNextValue(AtomicInteger counter, StringBuilder builder) {
        builder.append(counter.getAndIncrement());
        return builder.toString();
    }
}
