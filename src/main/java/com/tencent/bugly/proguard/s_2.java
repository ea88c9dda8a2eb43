/*
 * Copies a BuglyStrategy's channel, version and package name into CrashReport's settings for the
 * given context.
 */
package com.tencent.bugly.proguard;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.CrashReport;

/** Hands the strategy's app facts to the crash report. */
public final class s_2 {
    private s_2() {
    }

    /**
     * Each value is passed on only when the strategy has one, so a null getter skips that
     * setting's call; strategy itself must not be null.
     */
    public static void b(Context context, BuglyStrategy strategy) {
        if (strategy.getAppChannel() != null) {
            CrashReport.setAppChannel(context, strategy.getAppChannel());
        }
        if (strategy.getAppVersion() != null) {
            CrashReport.setAppVersion(context, strategy.getAppVersion());
        }
        if (strategy.getAppPackageName() != null) {
            CrashReport.setAppPackage(context, strategy.getAppPackageName());
        }
    }
}
