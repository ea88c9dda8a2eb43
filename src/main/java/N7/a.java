package N7;

/** A listener of the UPnP registry. */
public interface a {
}
