/*
 * A black, full-size control component that starts hidden and blocks playback until a reward ad is
 * watched. setAdState stores the state, writes the tip with the minute count, and shows or hides
 * the view. When shown, it also pauses the player through the ControlWrapper from attach. The
 * watch button calls the callback passed with the latest setAdState.
 */
package com.weltatra.ztdh.app.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * The watch-an-ad gate over the player: while shown, playback waits until the viewer watches a
 * reward ad, which buys the given number of minutes.
 */
public class YJWatchAdView extends FrameLayout implements IControlComponent {

    public interface WatchAdCallback {
        void onWatchAd();
    }

    /**
     * Mirrors the show flag last given to setAdState.
     */
    public boolean showing;
    public int minutes;
    public WatchAdCallback callback;
    public final TextView tipText;
    public final TextView watchButton;
    public ControlWrapper controlWrapper;

    public YJWatchAdView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        watchButton = new TextView(context);
        watchButton.setTextColor(Color.WHITE);
        watchButton.setText("观看广告");
        watchButton.setOnClickListener(v -> {
            // With no callback set, the button does nothing.
            if (callback != null) {
                callback.onWatchAd();
            }
        });
        column.addView(tipText);
        column.addView(watchButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden until setAdState(true, ...).
        setVisibility(GONE);
    }

    public void setAdState(boolean show, int minutes, WatchAdCallback callback) {
        this.showing = show;
        this.minutes = minutes;
        this.callback = callback;
        // The tip is rewritten on every call, even when hiding; for example, 30 minutes puts 30
        // into the message.
        tipText.setText("观看一段广告，免费畅看" + minutes + "分钟");
        setVisibility(show ? VISIBLE : GONE);
        // Pauses only if attach has already run. Hiding the gate does not resume playback.
        if (show && controlWrapper != null) {
            controlWrapper.pause();
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
