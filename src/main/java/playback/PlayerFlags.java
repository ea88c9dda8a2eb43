package playback;

/** Flags of the short-video player; value is 0 when none is set. */
public final class PlayerFlags {
    public static int value;

    private PlayerFlags() {
    }
}
