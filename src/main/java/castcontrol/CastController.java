package castcontrol;

import castdevice.CastDevice;

/** Controls playback on one connected cast device. */
public class CastController {
    public final CastDevice device;

    public CastController(CastDevice device) {
        this.device = device;
    }

    public void play(String url, String title) {
        device.renderer.playingUrl = url;
        device.renderer.playingTitle = title;
        device.renderer.playing = true;
    }

    /** Volume from 0 to 100. */
    public void setVolume(int volume) {
        device.renderer.volume = Math.max(0, Math.min(100, volume));
    }

    /** Stops the device, then runs onStopped. */
    public void stop(Runnable onStopped) {
        device.renderer.playing = false;
        device.renderer.playingUrl = null;
        if (onStopped != null) {
            onStopped.run();
        }
    }
}
