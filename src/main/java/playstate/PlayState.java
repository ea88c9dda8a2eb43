package playstate;

/** Where a player stands. */
public enum PlayState {
    IDLE,
    PLAYING,
    PAUSED,
    ENDED
}
