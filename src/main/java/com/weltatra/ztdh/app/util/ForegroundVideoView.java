/*
 * Wraps the base video view so that every path that starts or resumes playback first asks a
 * replaceable BooleanSupplier policy and then takes the shared PlaybackLock for this view.
 * Releasing through release() clears that lock only when this view holds it. pausedManually records a
 * pause request, so that preparation finishing later or a callback through onInfo(code, extra) keeps
 * the view paused instead of resuming. When no policy is set, playback is always refused.
 */
package com.weltatra.ztdh.app.util;

import playback.PlaybackCheck;
import playback.PlaybackControl;
import playback.PlaybackLock;

import android.content.Context;
import android.util.AttributeSet;

import java.util.function.BooleanSupplier;

import xyz.doikki.videoplayer.player.AbstractPlayer;

import xyz.doikki.videoplayer.player.VideoView;

public class ForegroundVideoView extends VideoView implements PlaybackControl {
    public static final int ZERO_STATE = 0;

    public boolean pausedManually;
    public BooleanSupplier playbackAllowed;

    /**
     * Each constructor installs a PlaybackCheck built with a different argument, and
     * setPlaybackAllowed can replace it at any time.
     */
    public ForegroundVideoView(Context context) {
        super(context);
        playbackAllowed = new PlaybackCheck(2);
    }

    public ForegroundVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        playbackAllowed = new PlaybackCheck(1);
    }

    public ForegroundVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        playbackAllowed = new PlaybackCheck(0);
    }

    public void setPlaybackAllowed(BooleanSupplier policy) {
        playbackAllowed = policy;
    }

    @Override
    public final void start() {
        if (!isPlaybackAllowed()) {
            return;
        }
        // The flag is cleared before super.start(), so a later onPrepared does not pause again
        // right after this explicit start.
        pausedManually = false;
        PlaybackLock.acquire(this);
        super.start();
    }

    @Override
    public final void pause() {
        // The flag is set before pausing, so onPrepared or onInfo(code, extra) arriving later keep the
        // view paused.
        pausedManually = true;
        super.pause();
        AbstractPlayer playback = this.mMediaPlayer;
        if (playback != null) {
            try {
                playback.pause();
            } catch (IllegalStateException ignored) {
                // If the engine rejects pause in its current state, the view is released through
                // release() rather than left playing.
                release();
            }
        }
    }

    @Override
    public void resume() {
        if (!isPlaybackAllowed()) {
            // Unlike start() and startPrepare(), a refused resume also pauses, which marks the view as
            // manually paused.
            pause();
            return;
        }
        pausedManually = false;
        PlaybackLock.acquire(this);
        super.resume();
    }

    @Override
    protected final void startPrepare(boolean reset) {
        if (!isPlaybackAllowed()) {
            return;
        }
        pausedManually = false;
        PlaybackLock.acquire(this);
        super.startPrepare(reset);
    }

    @Override
    public void release() {
        // The holder set is cleared only when this view is in it, so releasing a view that lost
        // the lock does not drop another view's claim.
        if (PlaybackLock.isHeldBy(this)) {
            PlaybackLock.holders.clear();
        }
        super.release();
    }

    @Override
    public void onPrepared() {
        // A view that was refused by the policy or lost the lock while preparing is released
        // instead of being allowed to start.
        if (!isPlaybackAllowed()) {
            release();
            return;
        }
        if (!PlaybackLock.isHeldBy(this)) {
            release();
            return;
        }
        super.onPrepared();
        // super.onPrepared() may begin playback, so a pending manual pause is applied again to the
        // engine and play state 4 is set afterwards.
        if (pausedManually) {
            AbstractPlayer playback = this.mMediaPlayer;
            if (playback != null) {
                playback.pause();
            }
            setPlayState(4);
        }
    }

    @Override
    public final void onInfo(int code, int extra) {
        // Any one of these conditions turns the callback into a pause instead of passing it to the
        // base class.
        if (pausedManually || !isPlaybackAllowed() || !PlaybackLock.isHeldBy(this)) {
            pause();
            return;
        }
        super.onInfo(code, extra);
    }

    public final boolean isPlaybackAllowed() {
        BooleanSupplier policy = playbackAllowed;
        return policy != null && policy.getAsBoolean();
    }
}
