/*
 * Each run sets the offline player's progress bar in whole seconds and reposts itself after 1000
 * ms. It stops only once the activity's player is null.
 */
package ticker;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

/** Kind 17: the offline player's once-a-second progress update, while a player exists. */
@UnstableApi
public final class ProgressTicker implements Runnable {
    public final MembershipOfflinePlayerActivity activity;
    public final int kind;

    public ProgressTicker(MembershipOfflinePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExoPlayer player = activity.player;
        // Returning without reposting ends the update loop.
        if (player == null) return;
        long duration = player.getDuration();
        // ExoPlayer gives a negative duration while the length is unknown, so the bar's max is
        // left unchanged until it is known.
        if (duration > 0) activity.progressBar.setMax((int) (duration / 1000));
        // A negative position is clamped to 0 so progress never goes below the bar's start.
        activity.progressBar.setProgress((int) (Math.max(0, player.getCurrentPosition()) / 1000));
        activity.handler.postDelayed(this, 1000);
    }
}
