/*
 * Adds grant-token checks on top of the playback gating in ForegroundVideoView. While grantToken
 * is set and grantChecker accepts it at the current elapsed time, resuming, user seeks and
 * throttled periodic checks are first offered to grantPolicy, which can intercept them and stop
 * the normal action. lastSeekPosition keeps the latest seek target, so these checks use the
 * furthest known position. The preparing flag turns off seek checks while onPrepared runs, and release()
 * cancels clearGrantRunnable and drops the token.
 */
package com.weltatra.ztdh.app.util;

import playback.GrantPolicy;

import android.content.Context;
import android.os.SystemClock;

import com.weltatra.ztdh.app.activity.video.VideoStateListener;

import grant.GrantChecker;
import timing.ProgressTicker;

public final class ShortGrantVideoView extends ForegroundVideoView {
    private static final long GRANT_CHECK_INTERVAL_MS = 60_000L;

    public final GrantChecker grantChecker;
    public final GrantPolicy grantPolicy;
    public final ProgressTicker clearGrantRunnable = new ProgressTicker(this, 24);

    public String grantToken;
    public boolean grantActive;
    /**
     * Starting at minus the interval lets the first tryConsumeGrant pass the throttle, because
     * elapsedRealtime is at least 0, which gives a difference of at least 60000.
     */
    public long lastGrantCheckTime = -GRANT_CHECK_INTERVAL_MS;
    public long lastSeekPosition;
    public boolean preparing;

    public ShortGrantVideoView(Context context,
                               GrantChecker grantChecker,
                               GrantPolicy grantPolicy) {
        super(context);
        this.grantChecker = grantChecker;
        this.grantPolicy = grantPolicy;
        addOnStateChangeListener(new VideoStateListener(this, 3));
    }

    @Override
    public final void release() {
        removeCallbacks(clearGrantRunnable);
        grantToken = null;
        super.release();
    }

    @Override
    public final void resume() {
        String currentToken = grantToken;
        if (currentToken != null
                && grantChecker.isGranted(SystemClock.elapsedRealtime(), currentToken)) {
            // The check uses the further of the two positions; for example, a seek to 30000 with a
            // current position of 12000 gives 30000.
            long completedAt = Math.max(lastSeekPosition, getCurrentPosition());
            if (grantPolicy.intercept(completedAt, true)) {
                return;
            }
        }
        super.resume();
    }

    @Override
    public final void seekTo(long msec) {
        // Seeks made while onPrepared runs skip the grant check and only update lastSeekPosition.
        if (!preparing) {
            String currentToken = grantToken;
            if (currentToken != null
                    && grantChecker.isGranted(SystemClock.elapsedRealtime(), currentToken)) {
                long targetMillis = Math.max(0L, msec);
                // Play state 4 is the state ForegroundVideoView sets after a manual pause, so a
                // seek in that state reports that no playback is requested.
                boolean playRequested = getCurrentPlayState() != 4;
                if (grantPolicy.intercept(targetMillis, playRequested)) {
                    return;
                }
            }
        }
        // The target is recorded after any check passes, with negative targets clamped to 0, even
        // when no token is present.
        lastSeekPosition = Math.max(0L, msec);
        super.seekTo(msec);
    }

    @Override
    public final void onPrepared() {
        preparing = true;
        try {
            super.onPrepared();
        } finally {
            // The flag is cleared in finally, so an exception from preparation cannot leave seek
            // checks turned off.
            preparing = false;
        }
    }

    public final boolean tryConsumeGrant() {
        long now = SystemClock.elapsedRealtime();
        // Checks are limited to one every 60 seconds; for example, a last check at 100000 and now
        // at 130000 differ by 30000, so the method returns false.
        if (now - lastGrantCheckTime < GRANT_CHECK_INTERVAL_MS) {
            return false;
        }
        String currentToken = grantToken;
        if (currentToken == null
                || !grantChecker.isGranted(now, currentToken)) {
            return false;
        }
        // The timestamp moves only when the token is valid, so a missing or rejected token does
        // not start a new 60-second wait.
        lastGrantCheckTime = now;
        return grantPolicy.intercept(lastSeekPosition, true);
    }

}
