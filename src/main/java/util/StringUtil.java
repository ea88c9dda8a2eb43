package util;

/** Checks of the channel screens' intent values. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** A channel is a code such as "VIP": upper-case letters and underscores. */
    public static boolean isSupportedChannel(String channel) {
        return channel != null && channel.matches("[A-Z][A-Z_]{0,31}");
    }

    public static boolean isValid(String channel) {
        return isSupportedChannel(channel);
    }
}
