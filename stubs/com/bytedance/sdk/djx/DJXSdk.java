// Stand-in for the Pangle drama SDK's DJXSdk: init from the settings file name, start reported on
// the main thread, and the widget factory and service for dramas served by the stand-in catalogue.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean started, String message);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static boolean started;
    private static final IDJXWidgetFactory FACTORY = new StandInWidgetFactory();
    private static final IDJXService SERVICE = new StandInDramaService();

    private DJXSdk() {
    }

    public static void init(Context context, String settingFileName, DJXSdkConfig config) {
        appContext = context.getApplicationContext();
    }

    public static void start(StartListener listener) {
        MAIN.post(() -> {
            started = appContext != null;
            listener.onStartComplete(started, started ? "success" : "sdk not initialised");
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    public static IDJXService service() {
        return SERVICE;
    }
}
