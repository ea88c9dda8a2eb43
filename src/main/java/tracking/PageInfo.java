package tracking;

/** The page an event belongs to: its class and whether it is a fragment. */
public final class PageInfo {
    public Class<?> pageClass;
    public boolean isFragment;
}
