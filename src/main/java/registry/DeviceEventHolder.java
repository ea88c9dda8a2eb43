package registry;

/** A device event on its way to the sink that waits for it. */
public final class DeviceEventHolder {
    public final Object sink;

    public DeviceEventHolder(Object sink) {
        this.sink = sink;
    }
}
