package subscription;

import java.util.logging.Logger;

import listener.DeviceEventSink;

/** Keeps a device subscription and tells its listener how it ended. */
public final class SubscriptionManager {
    public static final Logger LOG = Logger.getLogger(SubscriptionManager.class.getName());
    public final DeviceEventSink listener;

    public SubscriptionManager(DeviceEventSink listener) {
        this.listener = listener;
    }
}
