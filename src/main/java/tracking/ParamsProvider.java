package tracking;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes an event's parameters into the given object. */
public interface ParamsProvider {
    void fillParams(JSONObject params) throws JSONException;
}
