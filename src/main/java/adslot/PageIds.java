package adslot;

/** Placement ids used when the backend's ad configuration names none for a slot. */
public final class PageIds {
    public static final String DEFAULT_PREFIX = "default-";

    private PageIds() {
    }

    /** The fallback placement of the slot configured under key. */
    public static String defaultPageId(String key) {
        return DEFAULT_PREFIX + key;
    }
}
