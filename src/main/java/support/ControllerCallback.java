/*
 * Performs the offline player's play and pause, keeping the activity's paused flag and button
 * label in step with the player.
 */
package support;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

import playback.PlaybackLock;

/** The offline player's play (0, taking the playback lock) and pause (1). */
@UnstableApi
public final class ControllerCallback implements Runnable {
    public final MembershipOfflinePlayerActivity activity;
    public final int kind;

    public ControllerCallback(MembershipOfflinePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MembershipOfflinePlayerActivity a = activity;
        // With no player nothing changes, not even the label.
        if (a.player == null) return;
        if (kind == 0) {
            PlaybackLock.acquire(a.playbackLock);
            // paused records the user's choice. DelayedAction's autoplay checks it, so a
            // deliberate pause is not undone by that autoplay.
            a.paused = false;
            a.player.play();
            a.playButton.setText("暂停");
        } else {
            a.paused = true;
            a.player.pause();
            a.playButton.setText("播放");
        }
    }
}
