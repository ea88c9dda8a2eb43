// Stand-in for the ByteDance SDK monitor's cache (shrunk name b) of records made before the monitor
// was ready: services (a), common logs (b_3) and events (c); c(...) replays one event.
package com.bytedance.framwork.core.fg;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;

import java.util.LinkedList;
import java.util.List;

public class b {
    public final List<g_2> a = new LinkedList<>();
    public final List<c_2> b_3 = new LinkedList<>();
    public final List<a> c = new LinkedList<>();

    public static void c(b cache, SDKMonitor monitor, a event) {
        if (event == null || TextUtils.isEmpty(event.a)) {
            return;
        }
        monitor.monitorEvent(event.a, event.b, event.c, event.d);
    }
}
