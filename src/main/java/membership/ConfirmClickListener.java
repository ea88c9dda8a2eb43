/*
 * Passes the episode's kind, work, id and display info, fixed when the confirmation dialog is
 * built, to the downloads screen's startDownload once the user confirms.
 */
package membership;

import android.content.DialogInterface;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipDownloadsActivity;

/** The download confirmation's positive button: starts the confirmed episode's download. */
@UnstableApi
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MembershipDownloadsActivity activity;
    public final String kind;
    public final String work;
    public final String episode;
    public final EpisodeInfo info;

    public ConfirmClickListener(MembershipDownloadsActivity activity, String kind, String work, String episode, EpisodeInfo info) {
        this.activity = activity;
        this.kind = kind;
        this.work = work;
        this.episode = episode;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and button index are ignored, and the fields are final, so the episode that
        // was confirmed is the one that starts.
        activity.startDownload(kind, work, episode, info);
    }
}
