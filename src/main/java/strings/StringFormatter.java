package strings;

/**
 * Joins values into text the way string concatenation does: each part as String.valueOf gives it,
 * so a StringBuilder part contributes what it holds so far.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(Object... parts) {
        return startBuilder(parts).toString();
    }

    public static StringBuilder startBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
