/*
 * Runnables that the offline player activity posts for later. Kind picks one of two jobs: hiding
 * or showing the controls around picture-in-picture, or resuming playback.
 */
package support;

import android.view.View;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

/**
 * The offline player's posted work: 0 entering picture-in-picture (only the video stays),
 * 1 leaving it, 2 the first resume's autoplay.
 */
@UnstableApi
public final class DelayedAction implements Runnable {
    public final MembershipOfflinePlayerActivity activity;
    public final int kind;

    public DelayedAction(MembershipOfflinePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        MembershipOfflinePlayerActivity a = activity;
        switch (kind) {
            case 0:
            case 1: {
                // Kind 0 hides, and kind 1 shows, the status text, progress bar and play button
                // together.
                int visibility = kind == 0 ? View.GONE : View.VISIBLE;
                a.statusView.setVisibility(visibility);
                a.progressBar.setVisibility(visibility);
                a.playButton.setVisibility(visibility);
                return;
            }
            default:
                // Kind 2 and any higher kind autoplay through ControllerCallback. They skip this
                // once the activity is finishing, or while paused is set by a pause.
                if (!a.isFinishing() && !a.paused) new ControllerCallback(a, 0).run();
        }
    }
}
