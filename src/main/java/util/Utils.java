package util;

/** Hex digits used when ids and digests are written as text. */
public final class Utils {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();

    private Utils() {
    }
}
