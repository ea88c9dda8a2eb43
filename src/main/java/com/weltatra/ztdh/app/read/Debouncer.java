package com.weltatra.ztdh.app.read;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

import kotlin.jvm.functions.Function0;

/**
 * Runs func once calls have paused for waitMillis, and at least every maxWaitMillis while calls
 * keep coming (maxWaitMillis 0 means no such bound). The timer's expiry is ActionRunnable kind 15.
 */
public final class Debouncer {
    public final long waitMillis;
    public final long maxWaitMillis;
    public final boolean leading;
    public final boolean trailing;
    public final Function0<Object> func;
    public long lastCallTime;
    public long lastInvokeTime;
    public boolean timerActive;
    public Object result;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ActionRunnable timerRunnable = new ActionRunnable(this, 15);

    public Debouncer(long waitMillis, long maxWaitMillis, boolean leading, boolean trailing, Function0<Object> func) {
        this.waitMillis = waitMillis;
        this.maxWaitMillis = maxWaitMillis;
        this.leading = leading;
        this.trailing = trailing;
        this.func = func;
    }

    public Object invoke() {
        long now = SystemClock.uptimeMillis();
        boolean due = shouldInvoke(now);
        lastCallTime = now;
        if (due && !timerActive) {
            lastInvokeTime = now;
            startTimer(waitMillis);
            if (leading) {
                result = func.invoke();
            }
        } else if (!timerActive) {
            startTimer(waitMillis);
        }
        return result;
    }

    public boolean isMaxing() {
        return maxWaitMillis > 0;
    }

    public boolean shouldInvoke(long time) {
        long sinceLastCall = time - lastCallTime;
        long sinceLastInvoke = time - lastInvokeTime;
        return lastCallTime == 0 || sinceLastCall >= waitMillis || sinceLastCall < 0
                || (isMaxing() && sinceLastInvoke >= maxWaitMillis);
    }

    public void startTimer(long delayMillis) {
        timerActive = true;
        handler.removeCallbacks(timerRunnable);
        handler.postDelayed(timerRunnable, delayMillis);
    }
}
