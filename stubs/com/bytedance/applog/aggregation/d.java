// Stand-in for a Rangers AppLog SDK metrics interface (shrunk name d): category, keys, version and
// parameters of a metrics event.
package com.bytedance.applog.aggregation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public interface d {
    String getCategory();

    List<String> getRequiredKeys();

    List<String> getExtraKeys();

    Object getVersion();

    void fillParams(JSONObject params) throws JSONException;
}
