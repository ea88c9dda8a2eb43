// Stand-in for the ByteDance SDK monitor's pending common log (shrunk name c_2): log type, data and
// time.
package com.bytedance.framwork.core.fg;

import org.json.JSONObject;

public class c_2 {
    public String a;
    public JSONObject b;
    public long c;
}
