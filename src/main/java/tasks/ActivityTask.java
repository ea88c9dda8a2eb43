/*
 * Each run refreshes the channel player's seek bar and time text, then reposts itself to the
 * activity's handler every 500 ms. The loop ends when a run returns without reposting.
 */
package tasks;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

import playback.PlayInfo;

/**
 * Kind 16: the channel player's half-second tick while a player exists: progress and time, the
 * end of a trial, and renewal of an expired play address.
 */
@UnstableApi
public final class ActivityTask implements Runnable {
    public final ChannelPlaybackActivity activity;
    public final int kind;

    public ActivityTask(ChannelPlaybackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChannelPlaybackActivity a = activity;
        ExoPlayer player = a.player;
        PlayInfo info = a.playInfo;
        // Returning here does not repost, so a missing player or play info, or an inactive screen,
        // stops the tick for good.
        if (player == null || info == null || !a.active) return;
        long position = Math.max(0, player.getCurrentPosition());
        // Trials measure against trialMs. Otherwise the larger of the two durations is used,
        // because ExoPlayer reports a negative value while the length is unknown.
        long duration = info.isTrial() ? info.trialMs : Math.max(info.durationMs, player.getDuration());
        if (a.playerReady) {
            // Bar units are whole seconds. For example, a 90500 ms duration gives max 90, and a
            // 45200 ms position gives progress 45. The floor of 1 keeps max positive.
            a.seekBar.setMax((int) Math.max(1, duration / 1000));
            a.seekBar.setProgress((int) (position / 1000));
            a.timeText.setText(ChannelPlaybackActivity.formatTime(position) + " / " + ChannelPlaybackActivity.formatTime(duration));
        }
        // Once a trial reaches its limit, the ended view is shown and the loop stops by not
        // reposting.
        if (info.isTrial() && position >= info.trialMs) {
            a.showTrialEnded(true);
            return;
        }
        a.handler.postDelayed(this, 500);
    }
}
