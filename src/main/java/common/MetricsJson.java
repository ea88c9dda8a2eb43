/*
 * Builds a JSONObject holding category, version and a nested params object that the event fills
 * itself. A JSONException is reported, and the partly built object is still returned.
 */
package common;

import com.bytedance.applog.aggregation.d;

import org.json.JSONException;
import org.json.JSONObject;

/** The JSON of a metrics event: its category, version and filled parameters. */
public final class MetricsJson {
    private MetricsJson() {
    }

    public static JSONObject build(d event) {
        JSONObject json = new JSONObject();
        try {
            json.put("category", event.getCategory());
            json.put("version", event.getVersion());
            JSONObject params = new JSONObject();
            event.fillParams(params);
            json.put("params", params);
        } catch (JSONException e) {
            logging.Errors.report(e);
        }
        return json;
    }
}
