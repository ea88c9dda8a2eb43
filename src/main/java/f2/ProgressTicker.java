package f2;

import android.os.SystemClock;

import com.weltatra.ztdh.app.ads.AdCreativeLayout;

/**
 * The ad's tick (kind 15): counts time only while the ad is visible enough, reports the first
 * visible tick once, refreshes the close button and playback, and runs again after 250 ms.
 */
public final class ProgressTicker implements Runnable {
    public final Object target;
    public final int kind;
    private boolean impressionReported;

    public ProgressTicker(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        AdCreativeLayout layout = (AdCreativeLayout) target;
        if (layout.destroyed) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (layout.isVisibleEnough()) {
            layout.elapsedMs += now - layout.startTime;
            layout.reportedVisible = true;
            if (!impressionReported) {
                impressionReported = true;
                layout.onFirstImpression.run();
            }
        }
        layout.startTime = now;
        layout.updateCloseButton();
        layout.syncPlayback();
        layout.handler.postDelayed(this, 250);
    }
}
