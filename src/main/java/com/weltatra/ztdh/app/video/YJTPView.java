/*
 * A black, full-size control component that starts hidden and covers the player while casting.
 * setInTP records the casting state and shows or hides the view to match. Its exit button calls
 * resumePlayback on the hosting VideoDetailActivity. The player's state callbacks are all left
 * empty, so only setInTP changes what it shows.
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

import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/** Covers the player while the video plays on a cast device; its button brings playback back. */
public class YJTPView extends FrameLayout implements IControlComponent {
    /**
     * Mirrors the visibility last set by setInTP.
     */
    public boolean inTP;
    public final TextView stateText;
    public final TextView exitButton;
    public ControlWrapper controlWrapper;

    public YJTPView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        stateText = new TextView(context);
        stateText.setTextColor(Color.WHITE);
        stateText.setText("投屏中");
        exitButton = new TextView(context);
        exitButton.setTextColor(Color.WHITE);
        exitButton.setText("退出投屏");
        exitButton.setOnClickListener(v -> {
            // Acts only when the view's context is the VideoDetailActivity itself; with any other
            // context, such as a wrapped one, the tap does nothing.
            if (getContext() instanceof VideoDetailActivity) {
                ((VideoDetailActivity) getContext()).resumePlayback();
            }
        });
        column.addView(stateText);
        column.addView(exitButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so it does not cover the player until setInTP(true).
        setVisibility(GONE);
    }

    public void setInTP(boolean inTP) {
        this.inTP = inTP;
        // false hides it with GONE, so it takes no space and gets no touches.
        setVisibility(inTP ? VISIBLE : GONE);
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

    /**
     * Playback state changes do not affect this overlay.
     */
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
