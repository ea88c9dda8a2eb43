package playback;

/**
 * The identity under which a membership player holds the PlaybackLock: 0 the channel player,
 * 1 the offline player.
 */
public final class PlaybackRunnable {
    public final Object activity;
    public final int kind;

    public PlaybackRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
