package playback;

/** A player that can be started and paused by whoever holds the playback lock. */
public interface PlaybackControl {
    void start();

    void pause();
}
