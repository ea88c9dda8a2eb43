/*
 * Forwards the channel player's engine events to ChannelPlaybackActivity, but only while the play
 * info it was built for is still the screen's current one, a player exists and the screen is
 * active, so events from a replaced player are dropped. The first ready state fills the status
 * lines and resumes when autoPlay is set. Ending shows the trial-ended state, size changes reset
 * the aspect ratio, and errors either renew an expired address or show a reload message.
 */
package playback;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

/** The channel player's engine events for one play info: ready, ended, size and errors. */
@UnstableApi
public final class PlayerListener implements Player.Listener {
    public final ChannelPlaybackActivity activity;
    public final PlayInfo info;

    public PlayerListener(ChannelPlaybackActivity activity, PlayInfo info) {
        this.activity = activity;
        this.info = info;
    }

    /**
     * Every callback checks this first. playInfo is compared by identity, so a listener left on
     * the player of a previous item changes nothing.
     */
    private boolean current() {
        return activity.playInfo == info && activity.player != null && activity.active;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (!current()) return;
        ChannelPlaybackActivity a = activity;
        // playerReady lets this branch run once per play info. A later READY, such as after a seek
        // re-buffers, leaves the texts and autoplay alone.
        if (state == Player.STATE_READY && !a.playerReady) {
            a.playerReady = true;
            a.primaryStatusText.setText(info.isTrial() ? "试看中，开通会员观看完整内容" : "");
            a.secondaryStatusText.setText(info.isTrial() ? "非会员试看" : "正在播放");
            if (a.autoPlay) a.resumePlayback();
            a.refreshControls();
        } else if (state == Player.STATE_ENDED) {
            a.showTrialEnded(info.isTrial());
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (!current()) return;
        activity.playButton.setText(isPlaying ? "暂停" : "播放");
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        // A zero or negative dimension is skipped before the division below.
        if (!current() || size.width <= 0 || size.height <= 0) return;
        // This is the display ratio, corrected for non-square pixels: 1440x1080 with pixel ratio
        // 4/3 gives 1440*1.333/1080 ≈ 1.78.
        activity.aspectRatio = size.width * size.pixelWidthHeightRatio / size.height;
        activity.applyVideoAspectRatio();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (!current()) return;
        // An expired address is renewed once; any other failure stops with a reload button.
        activity.pendingSeek = true;
        // refreshIfExpired returns whether it dealt with the error. Otherwise the engine's error
        // code name is shown with the reload prompt.
        if (!ChannelPlaybackActivity.refreshIfExpired(activity, info)) {
            ChannelPlaybackActivity.showPlayError(activity, "播放失败（" + error.getErrorCodeName() + "），请重新加载");
        }
    }
}
