/*
 * Handles a play info answer for the channel player. Stale answers are dropped by request id, and
 * errors become messages chosen by status. If the account has changed, account handling takes
 * over. A trial that is already used up shows the trial end. Otherwise it builds a surface and
 * player, positioned but not started, and restarts the timeout task.
 */
package playback;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import com.weltatra.ztdh.app.channels.ChannelPlaybackActivity;

import membership.ResponseListener;

import network.ApiError;

/**
 * Kind 0: the channel player's play info. A current answer builds a new ExoPlayer on a fresh
 * surface, starting at the saved position; a trial already used up shows the trial end instead.
 */
@UnstableApi
public final class PlayInfoCallback implements ResponseListener {
    public final ChannelPlaybackActivity activity;
    public final long id;
    public final boolean authRefresh;
    public final int kind;

    public PlayInfoCallback(ChannelPlaybackActivity activity, long id, boolean authRefresh, int kind) {
        this.activity = activity;
        this.id = id;
        this.authRefresh = authRefresh;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, ApiError error) {
        ChannelPlaybackActivity a = activity;
        // An answer whose id is no longer current is ignored completely, and loading stays as it
        // is.
        if (!a.isRequestCurrent(id)) return;
        a.loading = false;
        if (error != null) {
            // A 403 asks for membership, a 404 reports no source, and any other status shows the
            // server's code.
            ChannelPlaybackActivity.showPlayError(a, error.status == 403 ? "开通会员后观看本片"
                    : error.status == 404 ? "暂无片源，暂时无法播放" : "播放信息获取失败（" + error.code + "），请重新加载");
            return;
        }
        PlayInfo info = (PlayInfo) result;
        // If the account changed while the request was running, onAccountChanged takes over and
        // nothing plays.
        if (!a.accountId.equals(a.currentAccountId())) {
            a.onAccountChanged();
            return;
        }
        // Set before the trial check, so the address is kept even when the trial end is shown.
        a.pendingUrl = info.url;
        // Example: trialMs 360000 with a saved position of 360000 counts as used up.
        if (info.isTrial() && a.trialPositionMs >= info.trialMs) {
            a.playInfo = info;
            a.showTrialEnded(true);
            return;
        }
        a.playInfo = info;
        if (info.title != null) a.titleView.setText(info.title);
        SurfaceView surface = new SurfaceView(a);
        surface.setOnClickListener(new ClickListener4(a, 4));
        // Index 0 places the surface beneath the overlay views already in the container.
        a.videoContainer.addView(surface, 0, new FrameLayout.LayoutParams(-1, -1, android.view.Gravity.CENTER));
        a.surfaceView = surface;
        ExoPlayer player = new ExoPlayer.Builder(a).build();
        a.player = player;
        a.playerListener = new PlayerListener(a, info);
        player.addListener(a.playerListener);
        player.setVideoSurfaceView(surface);
        player.setPlaybackParameters(new PlaybackParameters(a.playbackSpeed));
        player.setMediaItem(new MediaItem.Builder().setUri(Uri.parse(info.url)).setMediaId(info.episodeId).build(),
                Math.min(a.trialPositionMs, info.isTrial() ? info.trialMs : Long.MAX_VALUE));
        // Prepared without starting, so playback begins only when something else asks for it.
        player.setPlayWhenReady(false);
        player.prepare();
        a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        a.primaryStatusText.setText(info.isTrial() ? "试看中，试看 " + (info.trialMs / 1000) + " 秒" : "正在缓冲…");
        a.secondaryStatusText.setText(info.isTrial() ? "非会员试看" : "会员播放");
        // Removing before posting keeps only one timeout task queued.
        a.handler.removeCallbacks(a.timeoutTask);
        a.handler.post(a.timeoutTask);
        a.refreshControls();
    }
}
