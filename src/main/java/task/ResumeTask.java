/*
 * Hands playback back to a VideoDetailActivity's own player: clears the setDansBuilder builder,
 * starts the local player, then disconnects any cast device the activity still holds.
 */
package task;

import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import castdevice.CastDevice;
import castmanager.CastManager;

/** kind picks the work run once an asynchronous step finishes; 18: casting stopped, play locally. */
public final class ResumeTask implements Runnable {
    public final Object target;
    public final int kind;

    public ResumeTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Case 18 falls into the default branch, so every kind value runs the same steps.
        switch (kind) {
            case 18:
            default: {
                VideoDetailActivity activity = (VideoDetailActivity) target;
                activity.setDansBuilder(null);
                activity.mViewBinding.player.start();
                CastDevice device = activity.getMediaSession();
                // A null session leaves nothing to disconnect, so the call is skipped.
                if (device != null) {
                    CastManager.disconnectDevice(device);
                }
            }
        }
    }
}
