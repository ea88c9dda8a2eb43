package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weltatra.ztdh.app.app.App;

/**
 * Counts the started activities and keeps App.isStarted true while at least one of them is
 * started, that is while the app is in the foreground.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final App app;
    public final int kind;
    private int startedCount;

    public LifecycleCallbacks(App app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        app.setStarted(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        app.setStarted(startedCount > 0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
