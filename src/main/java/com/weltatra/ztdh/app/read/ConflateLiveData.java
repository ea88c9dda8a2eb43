package com.weltatra.ztdh.app.read;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import com.weltatra.ztdh.app.activity.video.ActionRunnable;

/**
 * LiveData that hands observers at most one value per wait time: values set in between replace
 * each other and the latest is posted when the wait is over (ActionRunnable kind 12).
 */
public class ConflateLiveData<T> extends MutableLiveData<T> {
    private final long waitMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ActionRunnable postRunnable = new ActionRunnable(this, 12);
    private long lastPostTime;
    private boolean pending;
    private T pendingValue;

    public ConflateLiveData(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public void postConflated(T value) {
        pendingValue = value;
        if (pending) {
            return;
        }
        pending = true;
        long sinceLast = SystemClock.uptimeMillis() - lastPostTime;
        if (sinceLast >= waitMillis) {
            handler.post(postRunnable);
        } else {
            handler.postDelayed(postRunnable, waitMillis - sinceLast);
        }
    }

    public static void postValueNoCheck(ConflateLiveData<?> liveData) {
        liveData.postPending();
    }

    private void postPending() {
        pending = false;
        lastPostTime = SystemClock.uptimeMillis();
        setValue(pendingValue);
    }
}
