package tracker;

import android.content.Context;

/**
 * Follows the scrolling of the short-video pagers: whether a swipe is under way and which way it
 * went, and hands out the address each page plays from. Pages play straight from the network, so
 * that address is the video's own URL.
 */
public final class PageTracker {
    private static PageTracker instance;

    public final Context context;
    public boolean scrolling;
    public boolean lastScrollReverse;

    private PageTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PageTracker getInstance(Context context) {
        if (instance == null) {
            instance = new PageTracker(context);
        }
        return instance;
    }

    public void onScrolling(boolean reverse) {
        scrolling = true;
        lastScrollReverse = reverse;
    }

    public void onScrollIdle(boolean reverse) {
        scrolling = false;
        lastScrollReverse = reverse;
    }

    public String getPlayUrl(String url) {
        return url;
    }
}
