/*
 * Keeps one shared device list and listener list in the singleton, plus static service state that
 * serviceConnection sets when the cast service binds or unbinds. A search posts a refresh to the
 * main looper. The refresh adds each newly discovered renderer as a device, then sends every
 * listener a fresh copy of the list. Registering a listener also hands it the current list at
 * once, so a screen that registers after a search still sees the devices found so far.
 */
package castmanager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.cast.dlna.dmc.DLNACastService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.UpnpServiceImpl;
import castcontrol.CastController;

import castdevice.CastDevice;

/** Finds cast devices through the bound cast service and tells the registered listeners. */
public final class CastManager {

    public interface DeviceListener {
        void onDevicesChanged(List<CastDevice> devices);
    }

    public static final CastManager INSTANCE = new CastManager();
    public static boolean serviceBound;
    /** The bound cast service, null while unbound. */
    public static UpnpServiceImpl serviceManager;
    /** The connection opened for each device chosen so far. */
    public static final Map<CastDevice, CastController> connections = new HashMap<>();
    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
            serviceManager = new UpnpServiceImpl(INSTANCE);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            serviceManager = null;
        }
    };

    private final List<DeviceListener> listeners = new ArrayList<>();
    private final List<CastDevice> devices = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CastManager() {
    }

    /** Searches for devices (type null: any renderer); listeners hear the result on the main thread. */
    public static void search(String type) {
        // Discovery and the listener calls both run later on the main thread through this post,
        // whatever thread calls search.
        INSTANCE.mainHandler.post(INSTANCE::refreshDevices);
    }

    public static void disconnectDevice(CastDevice device) {
        device.connected = false;
        device.renderer.playing = false;
    }

    public void registerDeviceListener(DeviceListener listener) {
        // A listener registered twice is kept once, yet receives the current list on each call.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.onDevicesChanged(new ArrayList<>(devices));
    }

    public void unregisterListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    private void refreshDevices() {
        for (DLNACastService.Renderer renderer : DLNACastService.discover()) {
            boolean known = false;
            for (CastDevice device : devices) {
                // Renderers are matched by identity, so a renderer object found again is not added
                // twice; devices are only ever added here, never removed.
                if (device.renderer == renderer) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                devices.add(new CastDevice(renderer));
            }
        }
        // Iterates over a copy so a listener may unregister itself inside its callback without
        // breaking the loop.
        for (DeviceListener listener : new ArrayList<>(listeners)) {
            listener.onDevicesChanged(new ArrayList<>(devices));
        }
    }
}
