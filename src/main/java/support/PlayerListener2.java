/*
 * Reflects the offline player's events on its screen. The video size feeds the activity's aspect
 * ratio and surface layout, the playing state drives the button label, and end of playback or an
 * error goes to the status text.
 */
package support;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;

import com.weltatra.ztdh.app.channels.MembershipOfflinePlayerActivity;

/** The offline player's engine events: video shape, end and errors. */
@UnstableApi
public final class PlayerListener2 implements Player.Listener {
    public final MembershipOfflinePlayerActivity activity;

    public PlayerListener2(MembershipOfflinePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        // Media3 reports 0x0 while the video size is unknown, which would give a ratio of 0 or
        // divide by zero, so that size is ignored.
        if (size.width <= 0 || size.height <= 0) return;
        // The ratio includes pixel shape: 720x576 with pixelWidthHeightRatio 1.4222 gives
        // 720*1.4222/576 ≈ 1.78.
        activity.aspectRatio = size.width * size.pixelWidthHeightRatio / size.height;
        activity.updateSurfaceLayout();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The label follows the player's actual state, so it also changes when playback stops on
        // its own, such as at the end or while buffering.
        activity.playButton.setText(isPlaying ? "暂停" : "播放");
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) activity.statusView.setText("播放结束");
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        activity.statusView.setText("离线文件无法播放（" + error.getErrorCodeName() + "）");
        // After an error the play button stays disabled; nothing here enables it again.
        activity.playButton.setEnabled(false);
    }
}
