package v4;

/** One placement's display settings: its position name, close delay, style and theme. */
public final class AdConfig {
    public String position = "";
    public int closeDelaySeconds;
    public String style = "";
    public boolean darkTheme;
    public boolean fullscreen;
    public int maxColumns = 4;

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /** Only web links with a host may be opened from an ad. */
    public static boolean isValidLink(String link) {
        if (link == null) {
            return false;
        }
        android.net.Uri uri = android.net.Uri.parse(link);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }
}
