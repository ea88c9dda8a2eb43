package support;

/** Keeps a reference to the object that made it. */
public final class Holder {
    public final Object owner;

    public Holder(Object owner) {
        this.owner = owner;
    }
}
