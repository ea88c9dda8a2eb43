/*
 * Kinds 0 and 1 set pipMode before calling updateOrientationLayout, so the layout code reads the
 * new mode.
 */
package playback;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

/** The channel player's posted work: 0 entering and 1 leaving picture-in-picture, 2 hiding the overlay controls. */
@UnstableApi
public final class ActivityCallback3 implements Runnable {
    public final ChannelPlaybackActivity activity;
    public final int kind;

    public ActivityCallback3(ChannelPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.pipMode = true;
                activity.updateOrientationLayout();
                return;
            case 1:
                activity.pipMode = false;
                activity.updateOrientationLayout();
                return;
            // Any kind other than 0 or 1, such as 2, hides the overlay controls.
            default:
                activity.setControlsVisible(false);
        }
    }
}
