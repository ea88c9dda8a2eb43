package coolpad;

import android.os.IInterface;

/** Coolpad's device id service interface. */
public interface DeviceIdManager extends IInterface {
}
