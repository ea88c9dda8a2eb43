// Stand-in for an APM Insight crash SDK interface (shrunk name c_2): a monitored record with its
// type, table, JSON form and app info.
package com.apm.insight;

import org.json.JSONObject;

public interface c_2 {
    int getType();

    String getTableName();

    JSONObject toJson();

    JSONObject getAppInfo();
}
