package status;

/** Told when a device subscription ends, with the reason. */
public interface EventSink {
    void end(StatusEvent reason);
}
