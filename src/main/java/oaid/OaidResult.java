package oaid;

/** The id a vendor source returned; null when the source answered without one. */
public final class OaidResult {
    public String id;
}
