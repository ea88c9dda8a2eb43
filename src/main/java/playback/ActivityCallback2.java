/*
 * Runs one of two player actions picked by kind: 0 resumes playback, and any other kind pauses it.
 */
package playback;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

/** The background/picture-in-picture controller's play (0) and pause (1) actions on the channel player. */
@UnstableApi
public final class ActivityCallback2 implements Runnable {
    public final ChannelPlaybackActivity activity;
    public final int kind;

    public ActivityCallback2(ChannelPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.resumePlayback();
        } else {
            activity.pausePlayback();
        }
    }
}
