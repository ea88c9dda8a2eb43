package listener;

import message.UpnpResponse;
import status.StatusEvent;

/** Told when a device subscription ends: the reason (null when it ended cleanly) and the device's answer. */
public interface DeviceEventSink {
    void end(StatusEvent reason, UpnpResponse response);
}
