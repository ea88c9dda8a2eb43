/*
 * Lets the user drag the offline player's progress bar without the periodic ticker moving the
 * thumb underneath them. Touching stops the ticker, and releasing seeks and then restarts it.
 */
package seekbar;

import android.widget.SeekBar;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

/** Kind 2: the offline player's progress bar, in seconds; releasing it seeks. */
@UnstableApi
public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final MembershipOfflinePlayerActivity activity;
    public final int kind;

    public ProgressChangeListener(MembershipOfflinePlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Removing progressTicker from the handler stops it rewriting the bar while the finger is
        // down.
        activity.handler.removeCallbacks(activity.progressTicker);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar counts seconds and seekTo takes milliseconds, so progress 90 seeks to 90000 ms.
        // With no player the seek is skipped, but the ticker still restarts.
        if (activity.player != null) activity.player.seekTo(seekBar.getProgress() * 1000L);
        activity.handler.post(activity.progressTicker);
    }
}
