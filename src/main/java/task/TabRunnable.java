package task;

import browser.WebTab;

import com.weltatra.ztdh.app.fragment.EntertainmentFragment;

/**
 * Work posted to a browser tab's WebView, by kind; 3 closes the tab (a popup whose link went to
 * another app).
 */
public final class TabRunnable implements Runnable {
    public final int kind;
    public final EntertainmentFragment fragment;
    public final WebTab tab;

    public TabRunnable(int kind, EntertainmentFragment fragment, WebTab tab) {
        this.kind = kind;
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void run() {
        if (kind == 3) {
            fragment.closeTab(tab);
        }
    }
}
