/*
 * Drives the channel player's seek bar, whose progress is in seconds. Dragging updates the time
 * label, touching cancels the pending hiding of the controls, and releasing schedules hiding again
 * and seeks, capped at a trial's length.
 */
package widgets;

import android.widget.SeekBar;

import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

import playback.PlayInfo;

/** Kind 1: the channel player's progress bar (seconds); a trial cannot be sought past its end. */
@UnstableApi
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ChannelPlaybackActivity activity;
    public final int kind;

    public SeekBarListener(ChannelPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the label; progress set by code passes through. Example: progress
        // 75 shows formatTime(75000).
        if (fromUser) activity.timeText.setText(ChannelPlaybackActivity.formatTime(progress * 1000L));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.handler.removeCallbacks(activity.hideControlsTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ChannelPlaybackActivity a = activity;
        PlayInfo info = a.playInfo;
        long target = seekBar.getProgress() * 1000L;
        // With trialMs 30000, a release at 45 s (45000 ms) becomes a seek to 30000.
        if (info != null && info.isTrial()) target = Math.min(target, info.trialMs);
        a.scheduleHideControls();
        if (!a.isPlaybackValid()) {
            // The address has expired: remember the position and renew it once.
            a.trialPositionMs = target;
            a.pendingSeek = true;
            ChannelPlaybackActivity.refreshIfExpired(a, info);
            return;
        }
        // Without a ready player the seek is dropped.
        if (a.player != null && a.playerReady) a.player.seekTo(target);
    }
}
