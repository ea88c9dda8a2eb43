package device;

/** An SSDP ALIVE notice for a device: its unique service name and description location. */
public final class AliveMessage {
    public final String usn;
    public final String location;
    public Object device;
    public long sentAt;

    public AliveMessage(String usn, String location) {
        this.usn = usn;
        this.location = location;
    }
}
