// Stand-in for the OpenInstall SDK: no install link led to this install, so the install
// parameters it hands back (on the main thread, after init) are empty.
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;

import app.model.AppData;

public final class OpenInstall {

    private static boolean preInitialized;
    private static boolean initialized;

    private OpenInstall() {
    }

    public static void preInit(Context context) {
        preInitialized = true;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void getInstall(AppInstallAdapter adapter, int timeoutSeconds) {
        if (!initialized) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData()));
    }
}
