package coolpad;

/** The service side's descriptor; reading marker loads the class. */
public final class DeviceIdManagerStub {
    public static final String marker = "com.coolpad.deviceidsupport.IDeviceIdManager";

    private DeviceIdManagerStub() {
    }
}
