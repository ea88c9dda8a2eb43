/*
 * Plays a downloaded video from the local download cache, only when the requested download is
 * finished and belongs to the account currently signed in. onCreate builds the screen in code,
 * checks the download and then sets up an ExoPlayer that reads from the cache alone. The lifecycle
 * callbacks keep the progress ticker and the MembershipController in step with visibility, and
 * they let playback continue while the controller reports background play. resumeIfOwner restarts
 * playback only when the stored account still matches the one captured at creation.
 * updateSurfaceLayout fits the video surface to the container using aspectRatio.
 */
package com.weltatra.ztdh.app.channels;

import seekbar.ProgressChangeListener;

import playback.MembershipController;
import playback.PlaybackLock;

import account.AccountStore;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import cn.hutool.core.bean.c_2;

import java.util.Objects;

import ticker.ProgressTicker;

import playback.LayoutChangeListener;

import preferences.PrefsChangeListener;

import playback.ActivityCallback4;
import playback.PlaybackRunnable;
import membership.DownloadMetadata;
import membership.ViewFactory;
import membership.DownloadHelper;
import support.ClickListener2;
import support.ControllerCallback;
import support.DelayedAction;
import support.PlayerListener2;

@UnstableApi
public final class MembershipOfflinePlayerActivity extends AppCompatActivity {
    /**
     * Handed to PlaybackLock.acquire when playback resumes, and checked in onDestroy to tell
     * whether this screen holds the lock.
     */
    public final PlaybackRunnable playbackLock = new PlaybackRunnable(this, 1);
    public ExoPlayer player;
    public MembershipController controller;
    public SharedPreferences prefs;
    /**
     * Account captured once at creation, with null stored as "", so resumeIfOwner can later spot a
     * change of account.
     */
    public String account;
    /**
     * Main-looper handler that runs the progress ticker and the delayed actions, so they always
     * run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SurfaceView videoSurface;
    public FrameLayout playerContainer;
    public TextView statusView;
    public SeekBar progressBar;
    public TextView playButton;
    public boolean paused, firstResume = true;
    /**
     * Video width divided by height; while it is zero or negative, updateSurfaceLayout leaves the
     * surface filling the container.
     */
    public float aspectRatio;

    public final ProgressTicker progressTicker = new ProgressTicker(this, 17);
    public final PrefsChangeListener prefsListener = new PrefsChangeListener(this, 8);

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Null becomes "" so the equals checks below and in resumeIfOwner never see null.
        account = Objects.requireNonNullElse(AccountStore.getAccountId(prefs), "");
        getWindow().setStatusBarColor(0xFF0F0F0F);
        getWindow().setNavigationBarColor(0xFF0F0F0F);
        LinearLayout root = ViewFactory.vertical(this); root.setBackgroundColor(0xFF0F0F0F);
        root.setFitsSystemWindows(true); root.setPadding(ViewFactory.dp(this, 16), 0, ViewFactory.dp(this, 16), ViewFactory.dp(this, 16));
        TextView back = ViewFactory.text(this, "‹ 返回下载", 17, 0xFFFFFFFF); back.setGravity(Gravity.CENTER_VERTICAL); back.setOnClickListener(new ClickListener2(this, 0));
        ViewGroup backRow = ViewFactory.horizontal(this);
        backRow.addView(back, new LinearLayout.LayoutParams(0, ViewFactory.dp(this, 54.0F), 1f));
        root.addView(backRow);
        playerContainer = new FrameLayout(this);
        videoSurface = new SurfaceView(this);
        playerContainer.addView(videoSurface, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        root.addView(playerContainer, new LinearLayout.LayoutParams(-1, 0, 1f));
        playerContainer.addOnLayoutChangeListener(new LayoutChangeListener(this, 2));
        statusView = ViewFactory.text(this, "离线播放", 14, 0xFF8A8A8A); root.addView(statusView);
        progressBar = new SeekBar(this); root.addView(progressBar); playButton = ViewFactory.button(this, "播放", true); root.addView(playButton);
        setContentView(root);
        controller = new MembershipController(this, new c_2(this, 6),
                new ControllerCallback(this, 0),
                new ControllerCallback(this, 1),
                new DelayedAction(this, 0),
                new DelayedAction(this, 1),
                new cn.hutool.core.map.d(3));
        // The controller's view sits at the right end of the back row, beside the weighted back
        // label.
        backRow.addView(controller.createView(), new LinearLayout.LayoutParams(ViewFactory.dp(this, 54.0F), ViewFactory.dp(this, 48.0F)));
        controller.callback = new ActivityCallback4(this, 1);
        try {
            DownloadHelper helper = DownloadHelper.from(this);
            String owner = helper.ownerId(),
                   key = getIntent().getStringExtra("id");
            // Download ids must be exactly 64 lowercase hex characters; anything else jumps
            // straight to the error text in the catch block.
            if (key == null || !key.matches("[a-f0-9]{64}")) throw new Exception("Invalid download");
            Download n = helper.downloadManager.getDownloadIndex().getDownload(key);
            // Three checks must all pass: the download is completed, the owner in its metadata is
            // this helper's owner id, and that owner matches the captured account. A partial or
            // foreign download is refused.
            if (n == null || n.state != Download.STATE_COMPLETED || !owner.equals(DownloadMetadata.parse(n.request.data).owner) || !helper.matchesOwner(owner, account)) throw new Exception("Incomplete or wrong owner");
            player = new ExoPlayer.Builder(this).build(); player.setVideoSurfaceView(videoSurface);
            AudioAttributes attrs = AudioAttributes.DEFAULT; player.setAudioAttributes(attrs, true); player.setHandleAudioBecomingNoisy(true); player.addListener(new PlayerListener2(this));
            MediaItem cachedItem =
                    new MediaItem.Builder()
                            .setUri(n.request.uri)
                            .setCustomCacheKey(n.request.customCacheKey)
                            .setMimeType(MimeTypes.VIDEO_MP4)
                            .build();
            // With no upstream factory, cache misses cannot be fetched from the network. With no
            // write sink, nothing is written back, so playback only reads what the download
            // already stored.
            CacheDataSource.Factory offlineDataSourceFactory =
                    new CacheDataSource.Factory()
                            .setCache(helper.cache)
                            .setUpstreamDataSourceFactory(null)
                            .setCacheWriteDataSinkFactory(null);
            ProgressiveMediaSource.Factory mediaSourceFactory =
                    new ProgressiveMediaSource.Factory(offlineDataSourceFactory);
            player.setMediaSource(mediaSourceFactory.createMediaSource(cachedItem));
            player.prepare(); statusView.setText(DownloadMetadata.parse(n.request.data).title);
            // Controls and the ticker are wired only on success. After a failure the button stays
            // disabled and the ticker never starts.
            playButton.setOnClickListener(new ClickListener2(this, 1)); progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this, 2)); handler.post(progressTicker);
        } catch (Exception e) { statusView.setText("未找到当前账号的完整离线视频，请返回下载页确认。"); playButton.setEnabled(false); }
        // Registered even when loading failed, so onDestroy's unregister always has a matching
        // registration.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    /**
     * When the controller reports background play, both the player and the ticker keep running.
     * Otherwise both stop until onResume.
     */
    @Override public final void onPause() { if (controller == null || !controller.isBackgroundPlaying()) { if (player != null) player.pause(); handler.removeCallbacks(progressTicker); } super.onPause(); }
    /**
     * Removing the ticker before posting it again keeps a single instance running. The firstResume
     * flag makes DelayedAction 2 run only on the first resume of this instance, and only when a
     * player exists.
     */
    @Override public final void onResume() { super.onResume(); if (controller != null) controller.show(); if (player != null) { handler.removeCallbacks(progressTicker); handler.post(progressTicker); if (firstResume) { firstResume = false; handler.post(new DelayedAction(this, 2)); } } }
    @Override public final void onStart() { super.onStart(); if (controller != null) controller.show(); }
    @Override public final void onStop() { if (controller != null) controller.hide(); handler.removeCallbacks(progressTicker); super.onStop(); }
    @Override public final void onPictureInPictureModeChanged(boolean active, Configuration config) {
        super.onPictureInPictureModeChanged(active, config);
        if (controller != null) controller.onPictureInPictureChanged(active);
    }
    public final void resumeIfOwner() {
        // Resuming is allowed only in background play or picture-in-picture, and only when a
        // player was built.
        if (((controller != null && controller.isBackgroundPlaying()) || MembershipController.isInPictureInPicture(this)) && player != null) {
            String expected = Objects.requireNonNullElse(AccountStore.getAccountId(prefs), "");
            // If the account changed since creation, the player stays paused. The lock is taken
            // before play starts.
            if (account.equals(expected)) { PlaybackLock.acquire(playbackLock); player.play(); }
        }
    }
    /**
     * A null token clears every pending callback, including the ticker and the delayed actions. If
     * this screen held the playback lock, all holders are cleared. The player is released and set
     * to null so later calls skip it.
     */
    @Override public final void onDestroy() { if (controller != null) controller.release(); handler.removeCallbacksAndMessages(null); prefs.unregisterOnSharedPreferenceChangeListener(prefsListener); if (PlaybackLock.isHeld(playbackLock)) { PlaybackLock.holders.clear(); } if (player != null) { player.release(); player = null; } super.onDestroy(); }
    /**
     * Letterboxes the surface to keep aspectRatio. For a 2000x900 container at 16:9, 2000/900 is
     * about 2.22, wider than 1.78, so the width becomes round(900 × 1.78) = 1600 and the height
     * stays 900. Layout params are set only when they differ, since each set triggers a new layout
     * pass.
     */
    public final void updateSurfaceLayout() { if (playerContainer == null || videoSurface == null || aspectRatio <= 0f) return; int w = playerContainer.getWidth(), h = playerContainer.getHeight(); if (w <= 0 || h <= 0) return; int targetWidth = w, targetHeight = h; if ((float) w / h > aspectRatio) targetWidth = Math.round(h * aspectRatio); else targetHeight = Math.round(w / aspectRatio); FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) videoSurface.getLayoutParams(); if (p.width != targetWidth || p.height != targetHeight) { p.width = targetWidth; p.height = targetHeight; p.gravity = Gravity.CENTER; videoSurface.setLayoutParams(p); } }
}
