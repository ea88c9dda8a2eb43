// Stand-in for the ByteDance SDK monitor (SDKMonitor): records services, events and common logs in
// memory instead of uploading them.
package com.bytedance.framwork.core.apm;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SDKMonitor {

    private final List<Object[]> records = new ArrayList<>();

    public synchronized void monitorService(String serviceName, int status, JSONObject duration, JSONObject category, JSONObject metric, JSONObject extra, JSONObject filter) {
        records.add(new Object[]{"service", serviceName, status, duration, category, metric, extra, filter});
    }

    public synchronized void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        records.add(new Object[]{"event", serviceName, category, metric, extra});
    }

    public synchronized void monitorCommonLogInternal(String logType, JSONObject data, long time) {
        records.add(new Object[]{"common_log", logType, data, time});
    }
}
