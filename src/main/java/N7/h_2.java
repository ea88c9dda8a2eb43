package N7;

/** An entry of the UPnP registry; b is the resource it holds. */
public final class h_2 {
    public final Object b;

    public h_2(Object resource) {
        this.b = resource;
    }
}
