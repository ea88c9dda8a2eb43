// Stand-in for the APM Insight crash SDK's global state (shrunk name g_2): the application context
// (a), the SDK's opaque state handed to session timers (c), its config manager (g) and whether
// looper monitoring is on (q).
package com.apm.insight;

import android.content.Context;

import com.apm.insight.runtime.ConfigManager;

public final class g_2 {
    public static Context a;
    public static Object c;
    public static final ConfigManager g = new ConfigManager();
    public static boolean q;

    private g_2() {
    }
}
