package protocol;

import java.util.ArrayList;
import java.util.List;

import device.AliveMessage;

/** Announces a local device: every ALIVE message sent for it is kept in order. */
public final class Announcer {
    public final Object localDevice;
    public final List<AliveMessage> sent = new ArrayList<>();

    public Announcer(Object localDevice) {
        this.localDevice = localDevice;
    }
}
