// Stand-in helper for the Pangle ad SDK: the SDK delivers its callbacks on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    static void cancel(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
