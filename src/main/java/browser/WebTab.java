package browser;

import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One tab of the entertainment browser: its WebView, whether it is a popup window, the URL it
 * shows, a URL the app itself expects to load next (back, refresh) with its deadline, and the
 * times of the last touch down and up on it.
 */
public final class WebTab {
    /** A touch counts as recent for this long after it ended. */
    public static final long RECENT_TOUCH_NANOS = 3_000_000_000L;

    public final WebView webView;
    public final boolean popup;
    public boolean userInitiated;
    public String url;
    public final AtomicReference<String> pendingUrl = new AtomicReference<>();
    public long pendingDeadline;
    public long touchDownTime;
    public long touchUpTime;
    public boolean hasError;
    public String errorMessage = "";

    public WebTab(WebView webView, boolean popup) {
        this.webView = webView;
        this.popup = popup;
    }

    /** True once for the expected URL while its deadline has not passed; the mark is then used up. */
    public boolean isPendingUrl(String candidate) {
        String expected = pendingUrl.get();
        if (expected == null || candidate == null || System.nanoTime() > pendingDeadline) {
            return false;
        }
        return expected.equals(candidate) && pendingUrl.compareAndSet(expected, null);
    }

    /** A finger is down now, or was lifted less than RECENT_TOUCH_NANOS ago. */
    public boolean hasRecentTouch() {
        if (touchDownTime == 0L) {
            return false;
        }
        return touchUpTime < touchDownTime || System.nanoTime() - touchUpTime < RECENT_TOUCH_NANOS;
    }
}
