package playback;

import playstate.PlayState;

/** Told when playback starts, ends or changes state. */
public interface PlaybackListener {
    void onPlaybackStart();

    void onPlaybackEnd();

    void onPlayStateChanged(PlayState state);
}
