package browser;

import android.webkit.WebSettings;

/**
 * WebView settings that exist from API 26 on.
 */
public final class WebSettingsCompat {

    private WebSettingsCompat() {
    }

    public static void applyApi26(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
