package membership;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

/** Kind 0: the download screen's periodic re-read of download progress while downloads run. */
@UnstableApi
public final class StatusCheckTask implements Runnable {
    public final MembershipDownloadsActivity activity;
    public final int kind;

    public StatusCheckTask(MembershipDownloadsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.syncDownloads();
    }
}
