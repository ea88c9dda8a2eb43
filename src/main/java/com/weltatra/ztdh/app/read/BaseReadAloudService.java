package com.weltatra.ztdh.app.read;

import android.app.Service;

/** Base of the read-aloud services; keeps the minutes left on the running sleep timer (0 when none runs). */
public abstract class BaseReadAloudService extends Service {
    protected static int timerMinutes;

    public static int timerMinutes() {
        return timerMinutes;
    }
}
