package castdevice;

import com.android.cast.dlna.dmc.DLNACastService;

/** A cast target found on the network, with the renderer that plays on it. */
public final class CastDevice {
    public final DLNACastService.Renderer renderer;
    public boolean connected;

    public CastDevice(DLNACastService.Renderer renderer) {
        this.renderer = renderer;
    }

    public String getName() {
        return renderer.name;
    }
}
