package playback;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.weltatra.ztdh.app.read.ActivityTracker;

import java.lang.ref.WeakReference;
import java.util.function.BooleanSupplier;

/**
 * The default playback policy of the app's video views: play only while the app is in the
 * foreground, that is while one of its screens is at least started. source names the constructor
 * that installed it.
 */
public final class PlaybackCheck implements BooleanSupplier {
    public final int source;

    public PlaybackCheck(int source) {
        this.source = source;
    }

    @Override
    public boolean getAsBoolean() {
        for (WeakReference<Activity> reference : ActivityTracker.activities) {
            Activity activity = reference.get();
            if (activity instanceof LifecycleOwner
                    && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return true;
            }
        }
        return false;
    }
}
