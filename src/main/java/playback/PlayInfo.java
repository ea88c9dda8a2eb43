package playback;

import android.os.SystemClock;

/**
 * A play address for one episode. expiresAt is on the elapsedRealtime clock, taken from the
 * answer's lifetime when it arrived; a trial ends at trialMs, the episode at durationMs.
 */
public final class PlayInfo {
    public String channelType;
    public String episodeId;
    public String workId;
    public String title;
    public String nextEpisodeId;
    public String url;
    public boolean trial;
    public long trialMs;
    public long durationMs;
    public long expiresAt;

    public boolean isTrial() {
        return trial;
    }

    public static long expiryFromNow(long lifetimeSeconds) {
        return SystemClock.elapsedRealtime() + lifetimeSeconds * 1000L;
    }
}
