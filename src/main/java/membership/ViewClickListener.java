/*
 * Routes taps on the download screen's buttons to MembershipDownloadsActivity by kind.
 */
package membership;

import android.view.View;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

/** The download screen's buttons: 0 back (or out of a work's episodes), 1 download the current episode. */
@UnstableApi
public final class ViewClickListener implements View.OnClickListener {
    public final MembershipDownloadsActivity activity;
    public final int kind;

    public ViewClickListener(MembershipDownloadsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MembershipDownloadsActivity a = activity;
        if (kind == 0) {
            a.onBackPressed();
        } else {
            // Any kind other than 0 lands here. It passes the screen's current kind, work, episode
            // and episodeInfo as they are when the tap happens, not at construction.
            a.showDownloadConfirm(a.kind, a.work, a.episode, a.episodeInfo);
        }
    }
}
