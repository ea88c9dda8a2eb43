// Stand-in for the ByteDance SDK monitor's pending service record (shrunk name g_2): service name,
// status and its duration, category, metric, extra and filter data.
package com.bytedance.framwork.core.fg;

import org.json.JSONObject;

public class g_2 {
    public String a;
    public int b;
    public JSONObject c;
    public JSONObject d;
    public JSONObject e;
    public JSONObject f;
    public JSONObject g;
}
