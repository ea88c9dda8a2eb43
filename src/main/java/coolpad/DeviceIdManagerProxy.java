package coolpad;

import android.os.IBinder;

/** Talks to a Coolpad id service in another process through its binder. */
public final class DeviceIdManagerProxy implements DeviceIdManager {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
