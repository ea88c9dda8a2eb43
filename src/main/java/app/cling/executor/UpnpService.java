package app.cling.executor;

import protocol.Announcer;

/** The UPnP service of the casting screen: announces the local device on the network. */
public class UpnpService {
    public final Announcer announcer;

    public UpnpService(Announcer announcer) {
        this.announcer = announcer;
    }
}
