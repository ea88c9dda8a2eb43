// Stand-in for the ByteDance SDK monitor's pending event (shrunk name a): service name, category,
// metric and extra log data.
package com.bytedance.framwork.core.fg;

import org.json.JSONObject;

public class a {
    public String a;
    public JSONObject b;
    public JSONObject c;
    public JSONObject d;
}
