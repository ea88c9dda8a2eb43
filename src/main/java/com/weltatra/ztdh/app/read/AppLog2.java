/*
 * Keeps an in-memory history of timestamped messages and throwables, and forwards each message to
 * AppLogger, with an optional toast. Every path ends in the synchronized addEntry, so two addEntry
 * calls cannot interleave their trim and insert on the shared list.
 */
package com.weltatra.ztdh.app.read;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import apm.util.ApmUtils;

public final class AppLog2 {
    public static final AppLog2 INSTANCE;
    public static final ArrayList logEntries;

    public AppLog2(){}

    public static void log$default(AppLog2 appLog2, String str, Throwable th, int i) {
        // bit 2 of the mask means no throwable was passed
        if ((i & 2) != 0) {
            th = null;
        }
        appLog2.addEntry(false, th, str);
    }

    public final synchronized void addEntry(boolean z, Throwable th, String str) {
        // A null message returns before any toast, logging or storage.
        if (str == null) {
            return;
        }
        if (z) {
            FileUtils.toast(AppContextHolder.INSTANCE.getContext(), str);
        }
        // keep the in-memory log bounded, newest entries first
        if (logEntries.size() > 100) {
            // The trim runs before the insert, so once the list holds 101 entries each new one
            // evicts the oldest and the size stays at 101.
            CollectionsKt.removeLastOrNull(logEntries);
        }
        if (th == null) {
            AppLogger.log("AppLog", str);
        } else {
            AppLogger.log("AppLog", str + "\n" + ApmUtils.stackTraceToString(th));
        }
        logEntries.add(0, new Triple(Long.valueOf(System.currentTimeMillis()), str, th));
    }

    static {
        AppLog2 appLog2 = new AppLog2();
        INSTANCE = appLog2;
        logEntries = new ArrayList();
    }
    public static void logDebug(String msg){
        AppLog2 appLog2 = AppLog2.INSTANCE;
        // With logging disabled, the message is neither stored nor forwarded.
        if (ExportConfig.isLogEnabled()) {
            log$default(appLog2, msg, null, 4);
        }
    }
}
