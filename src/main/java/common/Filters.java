package common;

import tracking.Tracker;

/** Global filters; the track filter can veto page tracking before any other rule. */
public final class Filters {
    public static TrackFilter trackFilter = tracker -> true;

    private Filters() {
    }

    public interface TrackFilter {
        boolean accepts(Tracker tracker);
    }
}
