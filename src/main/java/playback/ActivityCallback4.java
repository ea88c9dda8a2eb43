package playback;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;
import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

/**
 * The players' reaction to a background-play or picture-in-picture change: 0 the channel player
 * re-lays out its controls, 1 the offline player resumes if it may play on.
 */
@UnstableApi
public final class ActivityCallback4 implements Runnable {
    public final Object activity;
    public final int kind;

    public ActivityCallback4(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ChannelPlaybackActivity a = (ChannelPlaybackActivity) activity;
            a.pipMode = a.pipController != null && a.pipController.isInPictureInPicture();
            a.updateOrientationLayout();
            a.refreshControls();
        } else {
            ((MembershipOfflinePlayerActivity) activity).resumeIfOwner();
        }
    }
}
