package playback;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The one player allowed to play at a time: acquiring hands the lock to the caller, so the player
 * that held it before is released when it next checks.
 */
public final class PlaybackLock {
    public static final Set<Object> holders = Collections.newSetFromMap(new IdentityHashMap<>());

    private PlaybackLock() {
    }

    public static synchronized void acquire(Object owner) {
        holders.clear();
        holders.add(owner);
    }

    public static synchronized boolean isHeldBy(Object owner) {
        return holders.contains(owner);
    }

    public static boolean isHeld(Object owner) {
        return isHeldBy(owner);
    }
}
