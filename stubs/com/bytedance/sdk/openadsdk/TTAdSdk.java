// Stand-in for the Pangle/GroMore ad SDK's TTAdSdk: remembers the config, reports start on the main
// thread and hands out the ad manager whose loaders serve plain local ad views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager AD_MANAGER = StandInAdNative::new;
    static TTAdConfig config;
    static boolean started;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        MainThread.post(() -> {
            if (config == null) {
                callback.fail(4000, "sdk not initialised");
                return;
            }
            started = true;
            callback.success();
        });
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
