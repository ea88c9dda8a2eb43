/*
 * Plays one episode of a channel in an activity whose whole view tree is built in code, and only
 * when the intent carries a supported channel and a numeric episode or work ID. Each onResume
 * starts a playback session: it marks the activity active, reloads favorite state and asks
 * playInfoLoader for play info under a fresh requestId. Callbacks that carry an older id are
 * turned away by isRequestCurrent, because stopping the session, changing account and starting a
 * new load each advance requestId. releasePlayer is the single teardown path for the player, its
 * surface, its HTTP client and the shared playback lock. The VIP channel stays in portrait and
 * uses an immersive fullscreen, where the play and action rows move into an overlay panel that
 * hides itself after a delay.
 */
package com.weltatra.ztdh.app.channels;

import util.StringUtil;

import playback.MembershipController;
import playback.PlaybackLock;

import account.AccountStore;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;

import cn.hutool.core.bean.c_2;
import cn.hutool.core.date.b;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import network.ClientShutdownTask;

import ads.AdBannerView;

import preferences.PrefsChangeListener;

import tasks.ActivityTask;

import widgets.SeekBarListener;

import playback.ActivityCallback;
import playback.ActivityCallback2;
import playback.ActivityCallback3;
import playback.PlayInfo;
import playback.ActivityCallback4;
import playback.LayoutChangeListener;
import playback.PlaybackRunnable;
import playback.PlayerListener;
import playback.EpisodeListView;
import membership.ViewFactory;
import membership.MembershipApi;
import playback.PlayInfoCallback;
import playback.ClickListener4;

@UnstableApi
public final class ChannelPlaybackActivity extends AppCompatActivity {
    /**
     * Static, so every instance of the activity shares this one worker thread; releasePlayer uses
     * it to shut down a finished OkHttpClient away from the main thread.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new b(1));
    /**
     * Main-thread handler for hideControlsTask and timeoutTask; stopPlaybackSession drops
     * everything posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from onResume's setup until stopPlaybackSession; loadPlayInfo, isRequestCurrent and
     * isPlaybackValid all refuse to act while it is false.
     */
    public volatile boolean active;

    /**
     * Posted by scheduleHideControls and removed whenever the controls are shown again, leave the
     * overlay or the session stops.
     */
    public final ActivityCallback3 hideControlsTask = new ActivityCallback3(this, 2);
    /**
     * Identity handed to PlaybackLock.acquire; releasePlayer clears the shared owners only while
     * this instance holds the lock.
     */
    public final PlaybackRunnable lockOwner = new PlaybackRunnable(this, 0);
    public final PrefsChangeListener prefListener = new PrefsChangeListener(this, 4);
    /**
     * Removed at the start of releasePlayer, so it cannot fire against a player that has already
     * been released.
     */
    public final ActivityTask timeoutTask = new ActivityTask(this, 16);

    public MembershipController pipController;
    /**
     * refreshIfExpired reloads only while this is true and clears it when it does; releasePlayer
     * also resets it.
     */
    public boolean pendingSeek;

    public LinearLayout rootLayout;
    public LinearLayout headerLayout;
    public FrameLayout videoContainer;
    public SurfaceView surfaceView;
    public LinearLayout fullscreenPanel;
    public TextView primaryStatusText;
    public TextView secondaryStatusText;
    public LinearLayout playRow;
    public LinearLayout actionRow;
    public LinearLayout memberRow;
    public TextView titleView;
    public TextView playButton;
    public TextView reloadButton;
    public TextView memberButton;
    public TextView speedButton;
    public TextView favoriteButton;
    public TextView downloadButton;
    public TextView fullscreenButton;
    public SeekBar seekBar;
    public TextView timeText;
    public EpisodeListView episodeList;
    public AdBannerView adBanner;
    public ExoPlayer player;
    public PlayerListener playerListener;
    public SharedPreferences preferences;
    public MembershipApi playInfoLoader;
    public MembershipApi favoriteLoader;
    public OkHttpClient httpClient;
    public Dialog dialog;

    /**
     * Account the current play info was loaded for; it is compared with currentAccountId() to
     * detect a switch of account, and empty means none.
     */
    public volatile String accountId = "";
    public String workId = "";
    public String channelType = "";
    public String episodeId = "";
    public String pendingUrl = "";
    public volatile PlayInfo playInfo;
    /**
     * Grows by one for every load, stopped session and account change; each async load captures
     * the value it was given.
     */
    public long requestId;
    /**
     * Last requestId that already caused an expiry reload in refreshIfExpired; it starts at -1 so
     * the first request, with id 1 or more, always qualifies.
     */
    public long lastRequestId = -1;
    /**
     * Saved playback position, clamped to 0..durationMs by releasePlayer; it is set to the full
     * duration when a paid trial ends and reset to 0 when the account changes.
     */
    public long trialPositionMs;
    /**
     * Video width divided by height; 0 means unknown, and applyVideoAspectRatio then leaves the
     * surface size alone.
     */
    public float aspectRatio;
    public boolean fullscreen;
    public boolean pipMode;
    /**
     * Whether playback should run once the player is ready; releasePlayer copies it from
     * getPlayWhenReady, and a pause or the end of a trial sets it to false.
     */
    public boolean autoPlay = true;
    public boolean switchingEpisode;
    public boolean trialShown;
    public boolean trialNotified;
    public boolean loading;
    public boolean playerReady;
    public boolean controlsVisible;
    public boolean controlsLocked;
    /**
     * Account the favorite state belongs to; it is empty when no account is logged in, and then no
     * favorite request is sent.
     */
    public String savedAccountId = "";
    public boolean favorited;
    public float playbackSpeed = 1.0F;
    /**
     * While true the favorite button is disabled and shows a busy label instead of the favorite
     * state.
     */
    public boolean favoritePending;

    /**
     * Builds the whole screen only after the intent passes validation; otherwise it finishes at
     * once, leaving the views, loaders and pipController null, which is why the lifecycle methods
     * below null-check them.
     */
    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        channelType = getIntent().getStringExtra("channel");
        episodeId = getIntent().getStringExtra("episodeId");
        workId = getIntent().getStringExtra("workId");
        // A missing episodeId becomes empty so the matches and isEmpty calls later cannot fail on
        // null; workId stays nullable and is checked at each use.
        if (episodeId == null) {
            episodeId = "";
        }
        // Requires a supported channel plus either an episode ID or a work ID made of 1 to 19
        // digits with no leading zero, so "0" or "012" are refused.
        if (StringUtil.isSupportedChannel(channelType)
                && ((episodeId.matches("[1-9][0-9]{0,18}"))
                || (workId != null && workId.matches("[1-9][0-9]{0,18}")))) {
            // VIP is held in portrait even in fullscreen; setFullscreen keeps it there and uses
            // immersive system UI instead of rotating.
            if ("VIP".equals(channelType)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            getWindow().setStatusBarColor(0xFF0F0F0F);
            getWindow().setNavigationBarColor(0xFF0F0F0F);
            // Clears any immersive flags a previous state may have set; setFullscreen is the only
            // other place that changes them.
            getWindow().getDecorView().setSystemUiVisibility(0);
            rootLayout = ViewFactory.vertical(this);
            rootLayout.setBackgroundColor(0xFF0F0F0F);
            rootLayout.setFitsSystemWindows(true);
            headerLayout = ViewFactory.horizontal(this);
            headerLayout.setPadding(ViewFactory.dp(this, 16), 0, ViewFactory.dp(this, 16), 0);
            TextView backButton = ViewFactory.text(this, "‹ 返回", 17, Color.WHITE);
            backButton.setGravity(Gravity.CENTER_VERTICAL);
            backButton.setOnClickListener(new ClickListener4(this, 0));
            headerLayout.addView(backButton, new LinearLayout.LayoutParams(ViewFactory.dp(this, 72), ViewFactory.dp(this, 54)));
            String title = getIntent().getStringExtra("title");
            // Falls back to a fixed label when no title extra is passed; the share listener below
            // still receives the raw, possibly null, title.
            titleView = ViewFactory.text(this, title == null ? "影视播放" : title, 16, Color.WHITE);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            headerLayout.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
            TextView shareOfflineButton = ViewFactory.text(this, "分享", 14, Color.WHITE);
            shareOfflineButton.setGravity(Gravity.CENTER);
            shareOfflineButton.setContentDescription("分享与下载");
            headerLayout.addView(shareOfflineButton, new LinearLayout.LayoutParams(ViewFactory.dp(this, 60), ViewFactory.dp(this, 48)));
            shareOfflineButton.setOnClickListener(new com.google.android.material.snackbar.a(5, this, title));
            rootLayout.addView(headerLayout);
            secondaryStatusText = ViewFactory.text(this, "正在加载…", 13, 0xFF8A8A8A);
            secondaryStatusText.setPadding(ViewFactory.dp(this, 16), ViewFactory.dp(this, 6), ViewFactory.dp(this, 16), ViewFactory.dp(this, 10));
            rootLayout.addView(secondaryStatusText);
            videoContainer = new FrameLayout(this);
            videoContainer.setBackgroundColor(Color.BLACK);
            videoContainer.setOnClickListener(new ClickListener4(this, 4));
            videoContainer.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
            // Initial height only; updateOrientationLayout later replaces it with a height derived
            // from the root width, or with weight 1 when expanded.
            rootLayout.addView(videoContainer, new LinearLayout.LayoutParams(-1, ViewFactory.dp(this, 220)));
            rootLayout.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
            primaryStatusText = ViewFactory.text(this, "正在获取播放信息…", 14, 0xFF8A8A8A);
            primaryStatusText.setGravity(Gravity.CENTER);
            primaryStatusText.setPadding(ViewFactory.dp(this, 16), ViewFactory.dp(this, 14), ViewFactory.dp(this, 16), ViewFactory.dp(this, 10));
            primaryStatusText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
            rootLayout.addView(primaryStatusText);
            playRow = ViewFactory.horizontal(this);
            playRow.setPadding(ViewFactory.dp(this, 12), 0, ViewFactory.dp(this, 12), 0);
            playButton = ViewFactory.button(this, "播放", false);
            playButton.setOnClickListener(new ClickListener4(this, 5));
            playRow.addView(playButton, new LinearLayout.LayoutParams(ViewFactory.dp(this, 64), ViewFactory.dp(this, 44)));
            seekBar = new SeekBar(this);
            seekBar.setProgressTintList(ColorStateList.valueOf(0xFFFE2C49));
            seekBar.setThumbTintList(ColorStateList.valueOf(0xFFFE2C49));
            // With saving disabled, Android will not restore the bar's progress from saved state,
            // so the shown position always comes from the player.
            seekBar.setSaveEnabled(false);
            seekBar.setContentDescription("播放进度");
            playRow.addView(seekBar, new LinearLayout.LayoutParams(0, ViewFactory.dp(this, 44), 1));
            timeText = ViewFactory.text(this, "00:00 / 00:00", 12, 0xFF8A8A8A);
            playRow.addView(timeText);
            rootLayout.addView(playRow);
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
            memberRow = ViewFactory.horizontal(this);
            memberRow.setPadding(ViewFactory.dp(this, 16), ViewFactory.dp(this, 14), ViewFactory.dp(this, 16), ViewFactory.dp(this, 20));
            reloadButton = ViewFactory.button(this, "重新加载", false);
            reloadButton.setOnClickListener(new ClickListener4(this, 6));
            memberRow.addView(reloadButton, new LinearLayout.LayoutParams(0, -2, 1));
            memberButton = ViewFactory.button(this, "会员服务", true);
            // Hidden until refreshControls sees a VIP trial, either from trialShown or from the
            // current play info.
            memberButton.setVisibility(View.GONE);
            memberButton.setOnClickListener(new ClickListener4(this, 7));
            LinearLayout.LayoutParams memberLayoutParams = new LinearLayout.LayoutParams(0, -2, 1);
            memberLayoutParams.leftMargin = ViewFactory.dp(this, 12);
            memberRow.addView(memberButton, memberLayoutParams);
            rootLayout.addView(memberRow);
            actionRow = ViewFactory.horizontal(this);
            actionRow.setPadding(ViewFactory.dp(this, 10), ViewFactory.dp(this, 6), ViewFactory.dp(this, 10), ViewFactory.dp(this, 8));
            View nextButton = ViewFactory.iconButton(this, "下一集", "next");
            nextButton.setOnClickListener(new ClickListener4(this, 8));
            speedButton = ViewFactory.iconButton(this, "1.0×", "speed");
            speedButton.setContentDescription("播放倍速");
            speedButton.setOnClickListener(new ClickListener4(this, 9));
            fullscreenButton = ViewFactory.iconButton(this, "全屏", "expand");
            fullscreenButton.setOnClickListener(new ClickListener4(this, 1));
            downloadButton = ViewFactory.iconButton(this, "下载", "download");
            downloadButton.setOnClickListener(new ClickListener4(this, 2));
            favoriteButton = ViewFactory.iconButton(this, "收藏", "star");
            favoriteButton.setOnClickListener(new ClickListener4(this, 3));
            // A separate MembershipApi from playInfoLoader, so favorite requests and play-info
            // requests are cancelled and released on their own.
            favoriteLoader = new MembershipApi(this);
            // All five action buttons get equal weight and the same 3dp side margins, so they
            // share the row evenly.
            View[] buttons = {nextButton, speedButton, fullscreenButton, downloadButton, favoriteButton};
            for (View button : buttons) {
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, ViewFactory.dp(this, 62), 1);
                buttonLayoutParams.setMargins(ViewFactory.dp(this, 3), 0, ViewFactory.dp(this, 3), 0);
                actionRow.addView(button, buttonLayoutParams);
            }
            // Favorites exist only on the VIP channel; onResume loads their state only for VIP
            // with a valid workId as well.
            favoriteButton.setVisibility("VIP".equals(channelType) ? View.VISIBLE : View.GONE);
            rootLayout.addView(actionRow);
            fullscreenPanel = ViewFactory.vertical(this);
            fullscreenPanel.setBackgroundColor(0xCC101010);
            fullscreenPanel.setPadding(0, ViewFactory.dp(this, 6), 0, ViewFactory.dp(this, 20));
            // Being clickable, the panel takes taps itself, so a tap on the overlay controls does
            // not reach videoContainer's click listener.
            fullscreenPanel.setClickable(true);
            fullscreenPanel.setVisibility(View.GONE);
            // Starts hidden at the bottom of the video; updateOrientationLayout moves playRow and
            // actionRow into it only in VIP fullscreen.
            videoContainer.addView(fullscreenPanel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            // The episode list appears only with a valid workId, and its weight of 1 lets it fill
            // the space left below the controls.
            if (workId != null && workId.matches("[1-9][0-9]{0,18}")) {
                episodeList = new EpisodeListView(this, channelType, workId, episodeId, new ActivityCallback(this, 0));
                rootLayout.addView(episodeList, new LinearLayout.LayoutParams(-1, 0, 1));
            }
            adBanner = new AdBannerView(this, channelType + "_PLAYER", new ActivityCallback(this, 1), null, null);
            rootLayout.addView(adBanner.view);
            setContentView(rootLayout);
            pipController = new MembershipController(this, new c_2(this, 5), new ActivityCallback2(this, 0),
                    new ActivityCallback2(this, 1), new ActivityCallback3(this, 0), new ActivityCallback3(this, 1),
                    new cn.hutool.core.annotation.b(this, 10));
            // pipController's button is created by the controller, so it can only be added to the
            // header after construction.
            headerLayout.addView(pipController.getButton(), new LinearLayout.LayoutParams(ViewFactory.dp(this, 54), ViewFactory.dp(this, 48)));
            pipController.onModeChanged = new ActivityCallback4(this, 0);
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Created last; onResume returns early while this is null, so an activity that
            // finished during onCreate never starts a session.
            playInfoLoader = new MembershipApi(this);
            // At this point the player is null, so the play button and seek bar start disabled and
            // the reload button starts visible.
            refreshControls();
        } else {
            finish();
        }
    }

    /**
     * Resumes the banner and pipController every time, but starts a new session only when none is
     * active, as after a pause in picture-in-picture where stopPlaybackSession was skipped.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (adBanner != null) {
            adBanner.resume();
        }
        if (pipController != null) {
            pipController.onForeground();
        }
        if (playInfoLoader == null || active) {
            return;
        }
        active = true;
        switchingEpisode = false;
        // Any earlier favorite request is cancelled and the state is reset before the account is
        // read again, so a reply for an old account cannot change the button.
        if (favoriteLoader != null && "VIP".equals(channelType) && workId != null && workId.matches("[1-9][0-9]{0,18}")) {
            favoriteLoader.cancel();
            savedAccountId = currentAccountId();
            favorited = false;
            favoritePending = false;
            updateFavoriteButton();
            if (!savedAccountId.isEmpty()) {
                favoritePending = true;
                updateFavoriteButton();
                favoriteLoader.loadFavorite(workId, null, new ActivityCallback(this, 2));
            }
        }
        // Paired with the unregister call in stopPlaybackSession, so the listener is registered
        // only while a session is active.
        preferences.registerOnSharedPreferenceChangeListener(prefListener);
        loadPlayInfo(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (pipController != null) {
            pipController.onForeground();
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean inPipMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(inPipMode, configuration);
        if (pipController != null) {
            pipController.onPictureInPictureModeChanged(inPipMode);
        }
    }

    /**
     * In picture-in-picture the activity is paused but still on screen, so playback continues
     * there; in every other case the session is stopped before super.onPause.
     */
    @Override
    public final void onPause() {
        if (adBanner != null) {
            adBanner.pause();
        }
        if (pipController == null || !pipController.isInPictureInPicture()) {
            stopPlaybackSession();
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        // Catches a session left running through a paused picture-in-picture window, because
        // onPause skipped stopPlaybackSession in that case.
        if (active) {
            stopPlaybackSession();
        }
        if (pipController != null) {
            pipController.onBackground();
        }
        super.onStop();
    }

    /**
     * Marks the episode list destroyed and bumps its generation before releasing its loader, then
     * releases the other loaders and the player without saving a position, since the activity will
     * not resume.
     */
    @Override
    public final void onDestroy() {
        if (episodeList != null) {
            episodeList.destroyed = true;
            episodeList.generation++;
            episodeList.loader.release();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (favoriteLoader != null) {
            favoriteLoader.release();
        }
        if (pipController != null) {
            pipController.release();
        }
        if (playInfoLoader != null) {
            playInfoLoader.release();
            // Setting it to null makes loadPlayInfo, refreshIfExpired and onResume bail out for
            // the rest of the activity's life.
            playInfoLoader = null;
        }
        releasePlayer(false);
        accountId = "";
        pendingUrl = "";
        super.onDestroy();
    }

    /**
     * In fullscreen, Back does not leave the screen: VIP pauses, and pausePlayback also leaves
     * fullscreen for VIP, while other channels only exit fullscreen.
     */
    @Override
    public final void onBackPressed() {
        if (fullscreen) {
            if ("VIP".equals(channelType)) {
                pausePlayback();
            } else {
                setFullscreen(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateOrientationLayout();
    }

    /**
     * In VIP overlay mode a press shows or hides the overlay controls; everywhere else, including
     * picture-in-picture, it toggles playback.
     */
    public final void onPlayButtonClick() {
        if ("VIP".equals(channelType) && fullscreen && !pipMode) {
            setControlsVisible(!controlsVisible);
        } else {
            togglePlayPause();
        }
    }

    /**
     * With authRefresh set, the load is meant to renew expired play info for the same account, so
     * any mismatch aborts it through onAccountChanged rather than silently loading for another
     * user.
     */
    public final void loadPlayInfo(boolean authRefresh) {
        if (!active || loading || switchingEpisode || playInfoLoader == null || episodeId.isEmpty()) {
            return;
        }
        String activeAccount = accountId;
        if (authRefresh && (activeAccount.isEmpty() || !activeAccount.equals(currentAccountId()))) {
            onAccountChanged();
            return;
        }
        // The current player is released with its position saved, so the new play info can resume
        // from trialPositionMs.
        releasePlayer(true);
        playInfoLoader.cancel();
        String latestAccount = currentAccountId();
        // The account is read again after the teardown; if it changed in between, the refresh is
        // abandoned just like in the first check.
        if (authRefresh && !activeAccount.equals(latestAccount)) {
            onAccountChanged();
            return;
        }
        // A new account discards the saved position and trial state; for example, going from "" to
        // a logged-in ID on the first load resets them before any request is sent.
        if (!accountId.equals(latestAccount)) {
            trialPositionMs = 0;
            trialShown = false;
            trialNotified = false;
            autoPlay = true;
            pendingUrl = "";
        }
        accountId = latestAccount;
        // With no logged-in account nothing is requested, so loading stays false and the reload
        // button stays usable.
        if (accountId.isEmpty()) {
            primaryStatusText.setText("登录状态已过期，请重新进入App");
            secondaryStatusText.setText("暂时无法播放");
            refreshControls();
            return;
        }
        // The pre-incremented id goes to the callback; any later bump of requestId makes that
        // callback fail isRequestCurrent.
        long id = ++requestId;
        loading = true;
        primaryStatusText.setText("正在获取播放信息…");
        secondaryStatusText.setText("正在加载…");
        refreshControls();
        playInfoLoader.loadPlayInfo(channelType, episodeId, new PlayInfoCallback(this, id, authRefresh, 0));
    }

    /**
     * Releases the player while keeping its position, so a reload can resume, and leaves VIP
     * fullscreen so the error text is visible.
     */
    public static void showPlayError(ChannelPlaybackActivity self, String message) {
        self.releasePlayer(true);
        if ("VIP".equals(self.channelType)) {
            self.setFullscreen(false);
        }
        self.primaryStatusText.setText(message);
        self.secondaryStatusText.setText("播放已停止");
        self.refreshControls();
    }

    // Reloads the play info once per request after the current play info has expired.
    public static boolean refreshIfExpired(ChannelPlaybackActivity self, PlayInfo info) {
        // Every condition must hold: the same info object is still current, it has expired, the
        // session is idle and active, and the account is unchanged; pendingSeek is also required
        // and consumed.
        boolean refreshed = false;
        if (info != null
                && self.playInfo == info
                && SystemClock.elapsedRealtime() >= info.expiresAt
                && self.active
                && !self.loading
                && !self.switchingEpisode
                && self.playInfoLoader != null
                && !self.isFinishing()
                && !self.isDestroyed()
                && !self.accountId.isEmpty()
                && self.accountId.equals(self.currentAccountId())
                && self.pendingSeek) {
            long lastId = self.lastRequestId;
            long currentId = self.requestId;
            // Allows only one expiry reload per request; for example, with requestId 3 and
            // lastRequestId -1 it records 3 and reloads, which moves requestId to 4, while a
            // second call still at 3 returns false.
            if (lastId != currentId) {
                self.lastRequestId = currentId;
                self.pendingSeek = false;
                refreshed = true;
                self.loadPlayInfo(true);
            }
        }
        return refreshed;
    }

    /**
     * Negative times show as 00:00 and minutes never roll into hours: 3,725,000 ms becomes 3725 s,
     * shown as "62:05".
     */
    public static String formatTime(long timeMs) {
        long seconds = Math.max(0L, timeMs) / 1000L;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60L, seconds % 60L);
    }

    /**
     * Playback may be controlled only while the session is active, the play info has not expired,
     * and the account that loaded it is still logged in.
     */
    public final boolean isPlaybackValid() {
        PlayInfo current = playInfo;
        return active
                && current != null
                && SystemClock.elapsedRealtime() < current.expiresAt
                && !accountId.isEmpty()
                && accountId.equals(currentAccountId());
    }

    /**
     * Async callbacks compare their captured id here, so a reply after a stop, an account change
     * or a newer load is ignored.
     */
    public final boolean isRequestCurrent(long id) {
        return active && !isFinishing() && !isDestroyed() && id == requestId;
    }

    /**
     * Returns early before onCreate has built the views; otherwise it derives every enabled and
     * visible state from player, playerReady, loading and the trial flags.
     */
    public final void refreshControls() {
        if (playButton == null) {
            return;
        }
        playButton.setEnabled(player != null && playerReady && !loading);
        seekBar.setEnabled(player != null && playerReady && !loading);
        if (downloadButton != null) {
            downloadButton.setEnabled(active && !episodeId.isEmpty());
        }
        if (player == null) {
            playButton.setText("播放");
        }
        reloadButton.setVisibility(player == null ? View.VISIBLE : View.GONE);
        reloadButton.setEnabled(!loading);
        memberButton.setEnabled(!switchingEpisode);
        // Precedence groups this as VIP and (trialShown or (playInfo present and on trial)).
        memberButton.setVisibility("VIP".equals(channelType) && (trialShown || playInfo != null && playInfo.isTrial()) ? View.VISIBLE : View.GONE);
        // Parsed as ((VIP and fullscreen) or (reload hidden and member hidden)) ? GONE : VISIBLE,
        // so the row disappears in VIP fullscreen or when it has nothing to show.
        memberRow.setVisibility("VIP".equals(channelType) && fullscreen || reloadButton.getVisibility() != View.VISIBLE && memberButton.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * When no payment is needed and the episode list can move on, playNext takes over; otherwise
     * playback stops and the state records why.
     */
    public final void showTrialEnded(boolean payRequired) {
        if (!payRequired && episodeList != null && episodeList.playNext()) {
            return;
        }
        PlayInfo current = playInfo;
        if (payRequired && current != null) {
            // Set before releasePlayer(false), which does not overwrite the position, so a later
            // load finds the trial already used up to its full duration.
            trialPositionMs = current.durationMs;
        }
        releasePlayer(false);
        trialShown = payRequired;
        // The two flags are always opposite: a paid stop shows the member button, and a natural
        // end marks the viewer as notified.
        trialNotified = !payRequired;
        autoPlay = false;
        if (!payRequired) {
            // A normal end rewinds to 0, so reloading replays the episode from the start.
            trialPositionMs = 0;
        }
        if ("VIP".equals(channelType)) {
            setFullscreen(false);
        }
        primaryStatusText.setText(payRequired ? "试看已结束，开通会员后继续观看" : "本集播放结束");
        secondaryStatusText.setText(payRequired ? "会员专享" : "播放结束");
        refreshControls();
    }

    /**
     * Reads the default preferences on every call, so it always reflects the latest login; a null
     * result becomes "" for the equals checks.
     */
    public final String currentAccountId() {
        String current = AccountStore.getAccountId(PreferenceManager.getDefaultSharedPreferences(this));
        return current == null ? "" : current;
    }

    /**
     * Bumping requestId first makes replies already in flight stale; the player is released
     * without saving, because the position belonged to the previous account.
     */
    public final void onAccountChanged() {
        requestId++;
        if (playInfoLoader != null) {
            playInfoLoader.cancel();
        }
        loading = false;
        releasePlayer(false);
        trialPositionMs = 0;
        trialShown = false;
        trialNotified = false;
        autoPlay = true;
        pendingUrl = "";
        if (favoriteLoader != null) {
            favoriteLoader.cancel();
        }
        savedAccountId = "";
        favorited = false;
        favoritePending = false;
        updateFavoriteButton();
        primaryStatusText.setText("账号已变化，请重新加载");
        secondaryStatusText.setText("播放已停止");
        refreshControls();
    }

    /**
     * A pending request overrides the favorite label and disables the button, so a second tap
     * cannot start another request while one is running.
     */
    public final void updateFavoriteButton() {
        if (favoriteButton == null) {
            return;
        }
        favoriteButton.setText(favoritePending ? "处理中" : favorited ? "已收藏" : "收藏");
        favoriteButton.setEnabled(!favoritePending);
        favoriteButton.setSelected(favorited);
        favoriteButton.setTextColor(favorited ? 0xFFFE2C49 : Color.WHITE);
        ViewFactory.setIcon(favoriteButton, favorited ? "star-filled" : "star", favorited ? 0xFFFE2C49 : Color.WHITE);
        favoriteButton.setContentDescription(favorited ? "取消收藏" : "收藏影片");
    }

    /**
     * Clears active and bumps requestId before cancelling the loaders, so a reply arriving in
     * between already fails isRequestCurrent.
     */
    public final void stopPlaybackSession() {
        active = false;
        requestId++;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (favoriteLoader != null) {
            favoriteLoader.cancel();
        }
        favoritePending = false;
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(prefListener);
        }
        if (playInfoLoader != null) {
            playInfoLoader.cancel();
        }
        loading = false;
        // The position is kept here, unlike in onAccountChanged, so the next onResume load can
        // resume where playback stopped.
        releasePlayer(true);
        // Passing null drops every pending post, hideControlsTask included.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fits the surface inside the container while keeping the video's ratio, as in letterboxing,
     * and centres it.
     */
    public final void applyVideoAspectRatio() {
        if (surfaceView == null || aspectRatio <= 0 || Float.isInfinite(aspectRatio) || Float.isNaN(aspectRatio)) {
            return;
        }
        int width = videoContainer.getWidth();
        int height = videoContainer.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // With a 1080x608 container and ratio 1.0, 1.78 > 1, so the width becomes 608 and the
        // surface is 608x608; with ratio 2.0, 1.78 < 2, so the height becomes round(1080/2) = 540.
        if ((float) width / height > aspectRatio) {
            width = Math.max(1, Math.round(height * aspectRatio));
        } else {
            height = Math.max(1, Math.round(width / aspectRatio));
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        // The parameters are written only when the size changed, which avoids a layout pass on
        // every layout change.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The new intent is the opposite of the player's playWhenReady, and it is stored in autoPlay
     * before playback is resumed or paused.
     */
    public final void togglePlayPause() {
        if (!isPlaybackValid()) {
            return;
        }
        Player current = player;
        if (current == null || !playerReady) {
            return;
        }
        autoPlay = !current.getPlayWhenReady();
        if (autoPlay) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    /**
     * Takes the shared PlaybackLock before playing, and on VIP enters fullscreen unless in
     * picture-in-picture.
     */
    public final void resumePlayback() {
        if (!isPlaybackValid() || player == null || !playerReady) {
            return;
        }
        PlaybackLock.acquire(lockOwner);
        autoPlay = true;
        if ("VIP".equals(channelType) && !pipMode) {
            setFullscreen(true);
        }
        player.play();
    }

    /**
     * Has no validity check, so it can always stop playback; on VIP it also leaves fullscreen, and
     * it works even when no player exists.
     */
    public final void pausePlayback() {
        autoPlay = false;
        Player current = player;
        if (current != null) {
            current.pause();
        }
        if ("VIP".equals(channelType)) {
            setFullscreen(false);
        }
        refreshControls();
    }

    /**
     * Can be called repeatedly: each step checks its own field first, and every piece of playback
     * state ends up reset whether a player existed or not.
     */
    public final void releasePlayer(boolean storePosition) {
        handler.removeCallbacks(timeoutTask);
        if (PlaybackLock.isHeldBy(lockOwner)) {
            PlaybackLock.holders.clear();
        }
        ExoPlayer current = player;
        if (current != null) {
            PlayInfo playedInfo = playInfo;
            if (storePosition && playedInfo != null && playerReady) {
                // The position is clamped to the duration; for example, 95,000 ms into a 90,000 ms
                // item stores 90,000.
                trialPositionMs = Math.min(Math.max(0, current.getCurrentPosition()), playedInfo.durationMs);
                autoPlay = current.getPlayWhenReady();
            }
            // The field is cleared before the listener is removed and the player released, so code
            // reached during release sees no player.
            player = null;
            if (playerListener != null) {
                current.removeListener(playerListener);
            }
            current.clearVideoSurface();
            current.release();
        }
        playerListener = null;
        playInfo = null;
        playerReady = false;
        pendingSeek = false;
        controlsLocked = false;
        aspectRatio = 0;
        if (surfaceView != null) {
            surfaceView.setOnClickListener(null);
            videoContainer.removeView(surfaceView);
            surfaceView = null;
        }
        if (httpClient != null) {
            OkHttpClient client = httpClient;
            httpClient = null;
            // The field is cleared first and the old client is handed to the shared executor to
            // shut down.
            executor.execute(new ClientShutdownTask(client, 9));
        }
        // Lets the screen turn off again once no playback exists.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * changed is true only on entering fullscreen, so the controls are shown and their auto-hide
     * timer started only on entry.
     */
    public final void setFullscreen(boolean enabled) {
        boolean changed = enabled && !fullscreen;
        fullscreen = enabled;
        boolean vipChannel = "VIP".equals(channelType);
        if (changed && vipChannel) {
            controlsVisible = true;
        }
        setRequestedOrientation(vipChannel ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : enabled ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // In VIP fullscreen the root stops fitting system windows, so the video can draw under the
        // hidden status and navigation bars.
        rootLayout.setFitsSystemWindows(!(vipChannel && enabled));
        getWindow().getDecorView().setSystemUiVisibility(vipChannel && enabled
                ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : 0);
        updateOrientationLayout();
        if (changed && vipChannel) {
            scheduleHideControls();
        }
    }

    /**
     * Applies the fullscreen, picture-in-picture and normal layouts in one pass, and is rerun on
     * every configuration change.
     */
    public final void updateOrientationLayout() {
        if (rootLayout == null || videoContainer == null) {
            return;
        }
        boolean expanded = fullscreen || pipMode;
        boolean vipFullscreen = "VIP".equals(channelType) && fullscreen;
        if (episodeList != null) {
            episodeList.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
        boolean overlayControls = vipFullscreen && !pipMode;
        ViewGroup controlsParent = overlayControls ? fullscreenPanel : rootLayout;
        if (fullscreenPanel != null) {
            // playRow and actionRow are moved together, so they always share one parent; moving
            // back puts playRow after primaryStatusText and actionRow after memberRow, their
            // places from onCreate.
            if (playRow.getParent() != controlsParent) {
                ((ViewGroup) playRow.getParent()).removeView(playRow);
                ((ViewGroup) actionRow.getParent()).removeView(actionRow);
                if (overlayControls) {
                    controlsParent.addView(playRow, new LinearLayout.LayoutParams(-1, -2));
                    controlsParent.addView(actionRow, new LinearLayout.LayoutParams(-1, -2));
                } else {
                    rootLayout.addView(playRow, rootLayout.indexOfChild(primaryStatusText) + 1, new LinearLayout.LayoutParams(-1, -2));
                    rootLayout.addView(actionRow, rootLayout.indexOfChild(memberRow) + 1, new LinearLayout.LayoutParams(-1, -2));
                }
            }
            fullscreenPanel.setVisibility(overlayControls && controlsVisible ? View.VISIBLE : View.GONE);
            if (!overlayControls) {
                // Outside the overlay nothing needs hiding, so a pending hide is cancelled.
                handler.removeCallbacks(hideControlsTask);
            }
        }
        headerLayout.setVisibility(pipMode || vipFullscreen ? View.GONE : View.VISIBLE);
        playRow.setVisibility(pipMode ? View.GONE : View.VISIBLE);
        actionRow.setVisibility(pipMode ? View.GONE : View.VISIBLE);
        secondaryStatusText.setVisibility(expanded ? View.GONE : View.VISIBLE);
        primaryStatusText.setVisibility(vipFullscreen ? View.GONE : View.VISIBLE);
        if (adBanner != null) {
            adBanner.view.setVisibility(vipFullscreen ? View.GONE : View.VISIBLE);
        }
        if (vipFullscreen) {
            memberRow.setVisibility(View.GONE);
        }
        if (fullscreenButton != null) {
            String label = fullscreen ? ("VIP".equals(channelType) ? "返回详情" : "退出全屏") : "全屏";
            fullscreenButton.setText(label);
            fullscreenButton.setContentDescription(label);
            ViewFactory.setIcon(fullscreenButton, fullscreen ? "collapse" : "expand", Color.WHITE);
        }
        if (videoContainer.getParent() == rootLayout) {
            LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            // Expanded video uses weight 1 to fill the screen; otherwise, for example, a 1080 px
            // wide root gives 1080*25/44 = 613 px, with 160dp as the floor when the root has no
            // width yet.
            int height = expanded ? 0 : Math.max(ViewFactory.dp(this, 160), rootLayout.getWidth() * 25 / 44);
            float weight = expanded ? 1 : 0;
            if (videoParams.height != height || videoParams.weight != weight) {
                videoParams.height = height;
                videoParams.weight = weight;
                videoContainer.setLayoutParams(videoParams);
            }
        }
        applyVideoAspectRatio();
    }

    /**
     * The panel shows only in VIP fullscreen outside picture-in-picture, and showing it restarts
     * the auto-hide timer.
     */
    public final void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        handler.removeCallbacks(hideControlsTask);
        if (fullscreenPanel != null) {
            fullscreenPanel.setVisibility(visible && fullscreen && !pipMode && "VIP".equals(channelType) ? View.VISIBLE : View.GONE);
        }
        if (visible) {
            scheduleHideControls();
        }
    }

    /**
     * Removing first keeps at most one pending hide; a new one is posted only while the VIP
     * overlay controls are shown, not locked, and not in picture-in-picture.
     */
    public final void scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask);
        if (fullscreen
                && "VIP".equals(channelType)
                && controlsVisible
                && !controlsLocked
                && !pipMode) {
            handler.postDelayed(hideControlsTask, 4500);
        }
    }
}
