package tracking;

import java.util.HashSet;
import java.util.Set;

/** Page tracking: the page classes left out (by name hash) and whether fragments are tracked. */
public final class Tracker {
    public final Set<Integer> excludedClassHashes = new HashSet<>();
    public TrackConfig initConfig;

    public TrackConfig getInitConfig() {
        return initConfig;
    }

    public static final class TrackConfig {
        public boolean autoTrackFragmentEnabled;

        public boolean isAutoTrackFragmentEnabled() {
            return autoTrackFragmentEnabled;
        }
    }
}
