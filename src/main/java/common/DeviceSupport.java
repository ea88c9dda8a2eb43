package common;

import android.content.Context;

/** Whether this device carries the Meizu id provider that the OAID lookup queries. */
public final class DeviceSupport {
    private DeviceSupport() {
    }

    public static boolean isSupported(Context context) {
        return context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
    }
}
