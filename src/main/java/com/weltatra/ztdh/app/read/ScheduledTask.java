package com.weltatra.ztdh.app.read;

import android.os.Handler;
import android.os.Looper;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

/** An action run once on the main thread after a delay (ActionRunnable kind 23 calls execute). */
public final class ScheduledTask {
    private final Runnable action;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScheduledTask(Runnable action, long delayMillis) {
        this.action = action;
        handler.postDelayed(new ActionRunnable(this, 23), delayMillis);
    }

    public void execute() {
        action.run();
    }
}
