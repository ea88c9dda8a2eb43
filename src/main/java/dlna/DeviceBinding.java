package dlna;

import android.os.Handler;
import android.os.Looper;

import com.weltatra.ztdh.app.activity.video.DeviceListener;

import castcontrol.CastController;
import castdevice.CastDevice;
import castmanager.CastManager;

/**
 * The connection to a device chosen in the cast popup. The device counts as connected at once;
 * the listener hears it on the main thread, after the caller has stored the connection.
 */
public final class DeviceBinding extends CastController {
    public final CastManager controlPoint;
    public final DeviceListener listener;

    public DeviceBinding(CastManager controlPoint, CastDevice device, DeviceListener listener) {
        super(device);
        this.controlPoint = controlPoint;
        this.listener = listener;
        device.connected = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConnected(device));
    }
}
