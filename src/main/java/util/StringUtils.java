package util;

/** Checks of the download screen's intent values. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNonEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNonBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
